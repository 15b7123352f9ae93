package com.bradania.ui;

/**
 * Free-form phone number: digits, spaces and + - ( ) . only. An empty number is valid, since
 * the field is not required.
 */
public class InternationalPhoneNumberField extends PhoneNumberField
{
	public InternationalPhoneNumberField()
	{
		super();
	}

	public boolean isValid()
	{
		return getPhoneNumber().matches("[0-9 +\\-().]*");
	}
}
