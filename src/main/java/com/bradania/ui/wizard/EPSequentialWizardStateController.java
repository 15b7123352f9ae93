package com.bradania.ui.wizard;

/**
 * Fixed sequence of steps: the last panel added is the last step.
 */
public class EPSequentialWizardStateController extends EPWizardStateController
{
	public EPSequentialWizardStateController()
	{
	}

	public boolean isLastStep()
	{
		return getIndex() >= getPanelCount() - 1;
	}
}
