/*
 * Shows a modal notice that the license is borrowed, naming the days left, with a Return License
 * button and a Close button. Because the dialog is modal, the constructor does not return until
 * one of the buttons disposes it. Returning the license closes the dialog before calling the
 * borrowable-license controller, and an AxisFault from that call is only printed.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.apache.axis2.AxisFault;

public class BorrowedLicenseDialog {
	private JDialog dialog;

	public BorrowedLicenseDialog(JFrame owner, int tokensExpirationDays) {

		this.dialog = new JDialog(owner,LicenseDialogText.getInstance().getTitle(LicenseDialogText.BORROWED_LICENSED),true);

		JPanel borrowedLicensePanel = new JPanel (new BorderLayout());
		Box borrowedLicensePanelBox = new Box(BoxLayout.Y_AXIS);
		
		HashMap<String, String> wordMap = new HashMap<String, String>();
		// The day count fills the DAYS placeholder in the dialog text; 7 becomes the string "7".
		wordMap.put("DAYS", tokensExpirationDays + "");
		
		String[] descriptiveText = LicenseDialogText.getInstance().getText(LicenseDialogText.BORROWED_LICENSED,wordMap);
		JComponent textBox = GUIFactory.createLeftJustifiedBox(descriptiveText);
		borrowedLicensePanelBox.add(textBox);
		borrowedLicensePanelBox.add(Box.createVerticalStrut(20));

		// Return License action button
		JButton returnLicenseButton = new JButton("Return License");
		returnLicenseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					returnLicense();
				} catch (ReturnLicenseException e1) {
				}
			}
		});

		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					dialog.dispose();
				} catch (ReturnLicenseException e1) {
				}
			}
		});

		borrowedLicensePanelBox.add(GUIFactory.createCenteredComponentLine(new JComponent[]{returnLicenseButton}, 10));
		borrowedLicensePanelBox.add(Box.createVerticalStrut(10));
		borrowedLicensePanelBox.add(new JSeparator());
		borrowedLicensePanelBox.add(Box.createVerticalStrut(5));

		JComponent buttonLine = GUIFactory.createRightJustifiedComponentLine(closeButton);
		borrowedLicensePanelBox.add(buttonLine);

		borrowedLicensePanel.add(borrowedLicensePanelBox, BorderLayout.NORTH);
		borrowedLicensePanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		// Height grows by 15 pixels per text line, so 4 lines gives 140 + 60 = 200 pixels; width
		// stays 400.
		this.dialog.setSize(400,140 + (15 * descriptiveText.length));
		this.dialog.setLocationRelativeTo(owner);
		this.dialog.getContentPane().add(borrowedLicensePanel, BorderLayout.NORTH);
		// The dialog is modal, so this call blocks until Close or Return License disposes it.
		this.dialog.setVisible(true);
	}
	
	private final void returnLicense() {
		
		// The dialog is disposed before the network call, so it is gone even when the return fails
		// with an AxisFault.
		this.dialog.dispose();
		try {
			LicenseControllers.getBorrowableLicenseController().returnBorrowedLicense();
		} catch (AxisFault e) {
			e.printStackTrace();
		}

	}
	
}
