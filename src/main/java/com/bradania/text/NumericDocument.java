package com.bradania.text;

/**
 * Document that takes the digits 0-9 only, optionally capped at a maximum length.
 */
public class NumericDocument extends MaximumLengthDocument
{
	public NumericDocument()
	{
		this(0);
	}

	public NumericDocument(int maxLength)
	{
		super(maxLength);
	}

	/**
	 * An insert holding any non-digit is refused whole.
	 */
	protected boolean isAllowed(String str)
	{
		for (int i = 0; i < str.length(); i++)
		{
			if (str.charAt(i) < '0' || str.charAt(i) > '9')
			{
				return false;
			}
		}
		return true;
	}
}
