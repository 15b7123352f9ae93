package com.bradania.ui;

import javax.swing.JLabel;

/**
 * The toolkit's plain text label.
 */
public class EPLabel extends JLabel
{
	public EPLabel()
	{
		super();
	}

	public EPLabel(String text)
	{
		super(text);
	}
}
