package com.bradania.ui;

/**
 * Label of a required field: the text followed by the "*" marker that EPRequiredFieldDisclaimer
 * explains.
 */
public class EPRequiredLabel extends EPLabel
{
	public EPRequiredLabel(String text)
	{
		super(text + " *");
	}
}
