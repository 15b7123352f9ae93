/*
 * Collects user registration details in a modal dialog and sends them to the served license
 * tracker client. buildDialog lays out a label and field grid, a required-field note and Register
 * and Cancel buttons, then calls setVisible, so the constructor returns only after the dialog
 * closes. A shared caret listener reruns updateRegisterButton on each caret move in the name,
 * phone, project and email fields. Register is enabled only while the email passes isValidEmail
 * and the project is non-empty. Register sends the fields, then closes the dialog and rechecks the
 * license; Cancel asks for confirmation and, if given, closes and tells exit listeners the user
 * did not register.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredFieldDisclaimer;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.axis2.AxisFault;

public class RegistrationDialog extends JDialog  {
	public RegistrationDialog(JFrame frame) {
		super(frame);
		buildDialog();
	}

	/*
	 * Updates the register button state
	 */
	private final void updateRegisterButton() {
		/*
		 * Button should be enabled if the user has entered a valid email address and a project.
		 */
		if (emailField.getText() != null && emailField.getText().length() > 0 && isValidEmail() && projectField.getText() != null && projectField.getText().length() > 0) {		
			// Name and phone are not read here; only email and project decide the button state.
			// The null and empty email tests repeat checks that isValidEmail makes itself.
			registerButton.setEnabled(true);
		} else {
			registerButton.setEnabled(false);
		}
	}
	
	/*
	 * Builds the dialog
	 */
	private final void buildDialog() {
		try {
			FieldChangeListener fieldChangeListener = new FieldChangeListener();
			JPanel mainPanel = new JPanel(new java.awt.BorderLayout());
			mainPanel.setBorder(new EmptyBorder(10,10,10,10));
			// create a small margin around the dialog
		
			Box mainBox = new Box(BoxLayout.Y_AXIS);

			mainBox.add(GUIFactory.createLeftJustifiedBox(new String[] {"Please take a moment to register with the License Server.",
																   "\nRegistration is required to Check Out and Borrow Licenses.  When you",
																   "have completed the following form, please press the \"Register\" button.\""}));
			mainBox.add(Box.createVerticalStrut(10));
		
			// createGrid pairs labels and fields by index, so the third label, "Last Name:", sits
			// beside contactField. Reordering either array changes which label describes which
			// field.
			JComponent[] labels = new JComponent[] {
				new EPLabel("User Name:"), 
				new EPRequiredLabel("Name:"), 
				new EPLabel("Last Name:"),
				new EPRequiredLabel("Phone #:"),
				new EPLabel("Project:"), 
				new EPRequiredLabel("Email Address:")			
			};
		
			// The first row shows the operating-system account name from the user.name property as
			// fixed text, and register sends it as the first value.
			userNameLabel = new EPLabel(System.getProperty("user.name"));
			nameField = new EPTextField("", 30);
			GUIFactory.formatEPField(nameField);
			GUIFactory.setComponentSize(nameField, new Dimension(nameField.getWidth(),
				20));
			nameField.addCaretListener(fieldChangeListener);

			phoneField = new EPTextField("", 30);
			GUIFactory.formatEPField(phoneField);
			GUIFactory.setComponentSize(phoneField, new Dimension(phoneField.getWidth(),
				20));
			phoneField.addCaretListener(fieldChangeListener);
		
			projectField = new EPTextField("", 30);
			GUIFactory.formatEPField(projectField);
			GUIFactory.setComponentSize(projectField, new Dimension(projectField.getWidth(), 
				20));
			projectField.addCaretListener(fieldChangeListener);

			emailField = new EPTextField("", 30);
			emailField.addCaretListener(fieldChangeListener);
			GUIFactory.formatEPField(emailField);
			GUIFactory.setComponentSize(emailField, new Dimension(emailField.getWidth(), 
				20));

			// contactField gets no caret listener, which matches updateRegisterButton never
			// reading it. Its text is still sent by register.
			contactField = new EPTextField("", 30);
			GUIFactory.formatEPField(contactField);
			GUIFactory.setComponentSize(contactField, new Dimension(contactField.getWidth(), 
				20));

			JComponent[] fields = new JComponent[] {userNameLabel, nameField, contactField, phoneField, projectField, emailField};

			mainBox.add(GUIFactory.createGrid(labels, fields, 5, 10));

			mainPanel.add(mainBox, BorderLayout.NORTH);
		
			// note extra strut for "*" required fields disclaimer
			Box disclaimerBox = new Box(BoxLayout.Y_AXIS);
			disclaimerBox.add(Box.createVerticalStrut(25));
			disclaimerBox.add(GUIFactory.createLeftJustifiedBox(
						new EPRequiredFieldDisclaimer()));	 
			mainBox.add(disclaimerBox);
	
			registerButton = new JButton("Register");
			// Disabled at the start because empty fields fail the email and project checks; the
			// caret listener enables it later.
			registerButton.setEnabled(false);
			registerButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						register();
					} catch (org.apache.axis2.AxisFault axisFault) {
						axisFault.printStackTrace();
					}
					// Runs whether register succeeded or threw AxisFault, so every Register press
					// closes the dialog and rechecks the license state.
					dispose();
					LicenseControllers.getLicenseStateController().checkLicense();
				}
			});
			
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						confirmCancel();
					} catch (RegistrationException re) {
						// Fall through
					}
				}
			});
	
			mainBox.add(Box.createVerticalStrut(15));
			mainBox.add(Box.createVerticalGlue());
			mainBox.add(new JSeparator());
			mainBox.add(Box.createVerticalStrut(5));
			mainBox.add(GUIFactory.createRightJustifiedComponentLine(new JComponent[] {registerButton, cancelButton},
				10));
		
			getContentPane().add(mainPanel);
			setTitle("User Registration");
        
			// A fixed screen position, not relative to the owner frame.
			setLocation(250, 300);
			setSize(450,345);
			// Modal is set before setVisible, so that call blocks until the dialog is disposed.
			setModal(true);
			setVisible(true);
		} catch (RegistrationException re) {
			// Fall through
		}
	}

	/*
	 * Register and exit
	 */
	private final void register() throws AxisFault {
		// Values are passed in the order user name, name, contact, phone, email, project, which is
		// not the grid order. Keep the call in step with the tracker client's parameter order.
		if (ServedLicenseTrackerClient.getInstance().register(userNameLabel.getText(), nameField.getText(), contactField.getText(), phoneField.getText(), emailField.getText(), projectField.getText())) {
			dispose();
		}
	}

	/*
	 * Cancel the registration 
	 */
	private final void confirmCancel() {
		HashMap<String, String> wordMap = new HashMap<String, String>();
		wordMap.put("APP_NAME",
			LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductDisplayName());
		// The confirmation uses the product frame from the property manager as its owner, and
		// APP_NAME in its text is replaced by the product display name.
		if (new ConfirmDialog(
				LicensePropertyManager.getInstance().getProductProperties().getFrame(),
				LicenseDialogText.getInstance().getTitle(LicenseDialogText.CANCEL_LICENSE_SERVER_REGISTRATION),
				LicenseDialogText.getInstance().getText(LicenseDialogText.CANCEL_LICENSE_SERVER_REGISTRATION, wordMap)).canContinue()) {
			dispose();
			LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.DID_NOT_REGISTER);
		}
	}
	
	/*
	 * Checks for valid email address.
	 */
	private final boolean isValidEmail() {
		/*
		 * Valid email has the following restraints:
		 * 1) Must be only one '@'.
		 * 2) Cannot be at the start of the string.
		 * 3) Must be one or more characters between the end of the string and the '.'
		 */
		boolean validEmail = false;
		String email = emailField.getText();
		if (email != null && email.length() > 0) {
			int indexOfAt = email.indexOf("@");
			if (indexOfAt != -1 && indexOfAt > 0 && indexOfAt == email.lastIndexOf("@")) {
				/*
				 * Email contains one @ somewhere in the string.
				 */
				int indexOfPeriod = email.lastIndexOf(".");
				if (indexOfPeriod > indexOfAt + 1 && indexOfPeriod < email.length() - 1) {
					/*
					 * There are at least one characters between the last '.' and end of the string
					 */
					validEmail = true;
				}
			}
		}
		return validEmail;
	}

	private EPLabel userNameLabel;
	private EPTextField nameField;
	private EPTextField phoneField;
	private EPTextField emailField;
	private EPTextField contactField;
	private EPTextField projectField;
	private JButton registerButton;
	
	/*
	 * Caret listener used to monitor changes in the user input.
	 */
	private class FieldChangeListener implements CaretListener {
		private FieldChangeListener() {
			super();
		}
		
		/**
		 * Runs on every caret move, including plain cursor moves with no edit.
		 */
		public void caretUpdate(CaretEvent ce) {
			try {
				updateRegisterButton();
			} catch (RegistrationException re) {
				// Fall through
			}
		}
	}

}
