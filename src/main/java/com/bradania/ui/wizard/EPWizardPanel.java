package com.bradania.ui.wizard;

import javax.swing.JPanel;

/**
 * One step of a wizard. The constructor already calls createPanel, which builds panel.
 */
public abstract class EPWizardPanel
{
	protected JPanel panel;
	/**
	 * The wizard showing this panel; null until a wizard shows it.
	 */
	EPWizard wizard;

	public EPWizardPanel()
	{
		createPanel();
	}

	public abstract boolean isValid();

	public abstract String getName();

	public abstract void createPanel();

	public JPanel getPanel()
	{
		if (panel == null)
		{
			createPanel();
		}
		return panel;
	}

	/**
	 * Called each time the panel becomes the current step.
	 */
	public void aboutToBeShown()
	{
	}

	/**
	 * Called when the wizard closes on this panel.
	 */
	public void aboutToBeClosed()
	{
	}

	/**
	 * Lets the wizard enable Next or Finish; ignored with no wizard or when not the current step.
	 */
	protected void fireValidationChange(boolean valid)
	{
		if (wizard != null)
		{
			wizard.validationChanged(this, valid);
		}
	}
}
