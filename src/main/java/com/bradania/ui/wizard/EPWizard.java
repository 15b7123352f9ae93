package com.bradania.ui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal wizard dialog: the controller's image on the left, the current panel (a card) in the
 * centre and Back / Next / Finish / Cancel below. Closing the window counts as Cancel.
 */
public class EPWizard extends JDialog
{
	private static final String CARD = "EPWizard.card";

	private final EPWizardController controller;
	private final EPWizardStateController state;
	private final CardLayout cards = new CardLayout();
	private final JPanel content = new JPanel(cards);
	private final JButton backButton = new JButton("< Back");
	private final JButton nextButton = new JButton("Next >");
	private final JButton finishButton = new JButton("Finish");
	private final JButton cancelButton = new JButton("Cancel");
	private final JButton[] buttons = {backButton, nextButton, finishButton, cancelButton};
	/**
	 * Button states saved by setWorking(true); null while not working.
	 */
	private boolean[] savedStates;
	private int cardCount;

	EPWizard(EPWizardController controller)
	{
		super(controller.parent, controller.getTitle(), true);
		this.controller = controller;
		this.state = controller.getWizardStateController();
		controller.wizard = this;

		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		Box buttonBox = new Box(BoxLayout.X_AXIS);
		buttonBox.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		buttonBox.add(Box.createHorizontalGlue());
		for (JButton button : buttons)
		{
			buttonBox.add(Box.createHorizontalStrut(5));
			buttonBox.add(button);
		}
		getContentPane().add(new JLabel(controller.getImage()), BorderLayout.WEST);
		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(buttonBox, BorderLayout.SOUTH);

		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				EPWizard.this.controller.backPressed();
				state.back();
				showCurrentPanel();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// A false answer leaves everything, buttons included, as the controller set it.
				if (EPWizard.this.controller.nextPressed())
				{
					state.next();
					showCurrentPanel();
				}
			}
		});
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				if (EPWizard.this.controller.finishedPressed())
				{
					close();
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				if (EPWizard.this.controller.cancelPressed())
				{
					EPWizard.this.controller.canceled = true;
					close();
				}
			}
		});
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				if (cancelButton.isEnabled())
				{
					cancelButton.doClick();
				}
			}
		});

		showCurrentPanel();
		Dimension size = controller.getSize();
		if (size != null)
		{
			setSize(size);
		}
		else
		{
			pack();
		}
		setLocationRelativeTo(controller.parent);
	}

	public JButton getNextButton()
	{
		return nextButton;
	}

	public void setBackButtonEnabled(boolean enabled)
	{
		backButton.setEnabled(enabled);
	}

	public void setCancelButtonEnabled(boolean enabled)
	{
		cancelButton.setEnabled(enabled);
	}

	/**
	 * true disables every button and shows the wait cursor; false puts the buttons back as they
	 * were, at once, so a Next click right after it works, and Next or Finish then follows the
	 * current panel's validity.
	 */
	public void setWorking(boolean working)
	{
		if (working && savedStates == null)
		{
			savedStates = new boolean[buttons.length];
			for (int i = 0; i < buttons.length; i++)
			{
				savedStates[i] = buttons[i].isEnabled();
				buttons[i].setEnabled(false);
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		else if (!working && savedStates != null)
		{
			for (int i = 0; i < buttons.length; i++)
			{
				buttons[i].setEnabled(savedStates[i]);
			}
			savedStates = null;
			setCursor(Cursor.getDefaultCursor());
			EPWizardPanel current = state.getCurrentPanel();
			validationChanged(current, current != null && current.isValid());
		}
	}

	/**
	 * Shows the state controller's current panel, adding it as a card the first time, and sets
	 * the buttons for it.
	 */
	private void showCurrentPanel()
	{
		EPWizardPanel current = state.getCurrentPanel();
		if (current != null)
		{
			JPanel component = current.getPanel();
			if (component.getParent() != content)
			{
				component.putClientProperty(CARD, "card" + (++cardCount));
				content.add(component, component.getClientProperty(CARD));
			}
			current.wizard = this;
			cards.show(content, (String) component.getClientProperty(CARD));
			current.aboutToBeShown();
		}
		backButton.setEnabled(state.hasPrevious());
		validationChanged(current, current != null && current.isValid());
	}

	/**
	 * Next or Finish follows the validity of the current panel; ignored for other panels and
	 * while working.
	 */
	void validationChanged(EPWizardPanel panel, boolean valid)
	{
		if (savedStates == null && panel == state.getCurrentPanel())
		{
			nextButton.setEnabled(valid && !state.isLastStep());
			finishButton.setEnabled(valid && state.isLastStep());
		}
	}

	private void close()
	{
		EPWizardPanel current = state.getCurrentPanel();
		if (current != null)
		{
			current.aboutToBeClosed();
		}
		dispose();
	}
}
