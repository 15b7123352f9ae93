package com.bradania.ui;

/**
 * Note explaining the "*" marker of EPRequiredLabel.
 */
public class EPRequiredFieldDisclaimer extends EPLabel
{
	public EPRequiredFieldDisclaimer()
	{
		super("* Required field");
	}
}
