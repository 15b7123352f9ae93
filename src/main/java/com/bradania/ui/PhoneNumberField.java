package com.bradania.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A phone number entry. It is not a component itself: getPanel() is what goes into a layout.
 * Subclasses decide which numbers are valid.
 */
public abstract class PhoneNumberField
{
	protected EPTextField field = new EPTextField(20);
	private JPanel panel = new JPanel(new BorderLayout());

	public PhoneNumberField()
	{
		GUIFactory.formatEPField(field);
		panel.add(field, BorderLayout.CENTER);
	}

	public abstract boolean isValid();

	public JComponent getPanel()
	{
		return panel;
	}

	public String getPhoneNumber()
	{
		return field.getText();
	}

	/**
	 * A null number empties the field.
	 */
	public void setPhoneNumber(String number)
	{
		field.setText(number);
	}

	public void setEnabled(boolean enabled)
	{
		field.setEnabled(enabled);
	}

	public void setBackground(Color color)
	{
		field.setBackground(color);
	}
}
