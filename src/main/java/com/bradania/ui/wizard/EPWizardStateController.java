package com.bradania.ui.wizard;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a wizard: a list of panels and the index of the current one. Removing a panel
 * never moves the index; only next and back do.
 */
public abstract class EPWizardStateController
{
	private final List<EPWizardPanel> panels = new ArrayList<EPWizardPanel>();
	private int index;

	/**
	 * Whether the current panel is the last step, which shows Finish instead of Next.
	 */
	public abstract boolean isLastStep();

	public void addWizardPanel(EPWizardPanel panel)
	{
		panels.add(panel);
	}

	public void removeWizardPanel(EPWizardPanel panel)
	{
		panels.remove(panel);
	}

	/**
	 * Null only when there is no panel; an index past the end (the current panel was just
	 * removed) gives the last panel.
	 */
	public EPWizardPanel getCurrentPanel()
	{
		return panels.isEmpty() ? null : panels.get(Math.min(index, panels.size() - 1));
	}

	protected int getIndex()
	{
		return index;
	}

	protected int getPanelCount()
	{
		return panels.size();
	}

	protected void clear()
	{
		panels.clear();
		index = 0;
	}

	boolean hasPrevious()
	{
		return index > 0;
	}

	void next()
	{
		if (index < panels.size() - 1)
		{
			index++;
		}
	}

	void back()
	{
		if (index > 0)
		{
			index--;
		}
	}
}
