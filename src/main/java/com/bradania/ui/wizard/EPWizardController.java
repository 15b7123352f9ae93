package com.bradania.ui.wizard;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Drives an EPWizard. Each button callback runs before the step moves, so the state controller's
 * current panel is still the one being left.
 */
public abstract class EPWizardController
{
	protected EPWizard wizard;
	protected JFrame parent;
	protected boolean canceled;

	/**
	 * Creates the panels, then the state controller; the wizard is shown only by showWizard.
	 */
	protected EPWizardController(JFrame parent)
	{
		this.parent = parent;
		createWizardPanels();
		createWizardStateController();
	}

	/**
	 * True moves to the next step; false changes nothing.
	 */
	public abstract boolean nextPressed();

	/**
	 * True closes the wizard.
	 */
	public abstract boolean finishedPressed();

	public abstract void backPressed();

	/**
	 * True closes the wizard as canceled.
	 */
	public abstract boolean cancelPressed();

	public abstract ImageIcon getImage();

	public abstract String getTitle();

	public abstract Dimension getSize();

	public abstract void createWizardPanels();

	public abstract EPWizardStateController getWizardStateController();

	public abstract void createWizardStateController();

	public void startWorking()
	{
	}

	public void endWorking()
	{
	}

	/**
	 * Shows the wizard modally and returns once it is closed.
	 */
	public void showWizard()
	{
		new EPWizard(this).setVisible(true);
	}

	public boolean isCanceled()
	{
		return canceled;
	}
}
