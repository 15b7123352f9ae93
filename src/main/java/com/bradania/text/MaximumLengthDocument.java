package com.bradania.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document that holds at most maxLength characters; a longer insert is cut to the room
 * left. A limit of 0 or less means no limit.
 */
public class MaximumLengthDocument extends PlainDocument
{
	private int maxLength;

	public MaximumLengthDocument(int maxLength)
	{
		this.maxLength = maxLength;
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	/**
	 * Whether the text may be inserted at all; every text may here.
	 */
	protected boolean isAllowed(String str)
	{
		return true;
	}

	/**
	 * The length is checked after a replace has removed the old text, since setText removes and
	 * then inserts.
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		if (str == null || !isAllowed(str))
		{
			return;
		}
		if (maxLength > 0 && getLength() + str.length() > maxLength)
		{
			str = str.substring(0, Math.max(0, maxLength - getLength()));
		}
		if (str.length() > 0)
		{
			super.insertString(offset, str, attr);
		}
	}
}
