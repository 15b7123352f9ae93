package com.bradania.ui;

import com.bradania.text.MaximumLengthDocument;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field whose length cap (setMaxLength) also holds for a MaximumLengthDocument set later,
 * such as a NumericDocument.
 */
public class EPTextField extends JTextField
{
	private int maxLength;

	public EPTextField(int columns)
	{
		super(columns);
	}

	public EPTextField(String text, int columns)
	{
		super(text, columns);
	}

	public EPTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
	}

	/**
	 * The default document takes a limit, so setMaxLength works before any setDocument.
	 */
	protected Document createDefaultModel()
	{
		return new MaximumLengthDocument(0);
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
		applyMaxLength(getDocument());
	}

	public void setDocument(Document doc)
	{
		applyMaxLength(doc);
		super.setDocument(doc);
	}

	/**
	 * A document's own limit is kept until setMaxLength has been called.
	 */
	private void applyMaxLength(Document doc)
	{
		if (maxLength > 0 && doc instanceof MaximumLengthDocument)
		{
			((MaximumLengthDocument) doc).setMaxLength(maxLength);
		}
	}
}
