package com.bradania.ui.wizard;

/**
 * Steps added and removed as the wizard goes; the controller says with setLastStep whether the
 * panel about to be shown is the last step.
 */
public class EPDynamicWizardStateController extends EPWizardStateController
{
	private boolean lastStep;

	public EPDynamicWizardStateController()
	{
	}

	public boolean isLastStep()
	{
		return lastStep;
	}

	public void setLastStep(boolean lastStep)
	{
		this.lastStep = lastStep;
	}

	public void removeAllPanels()
	{
		clear();
	}
}
