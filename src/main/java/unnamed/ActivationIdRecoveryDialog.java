package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.EPRequiredFieldDisclaimer;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Modal dialog that asks the license web service to send the License Number (activation ID) of a
 * product to the e-mail address it was registered with. It is shown from the constructor; like
 * ServerSettingsDialog, a cancel is confirmed with the text of errorKey.
 */
public class ActivationIdRecoveryDialog extends JDialog {
	private EPTextField emailField;
	private JButton sendButton;
	private ProgressDialog waitDialog;

	private boolean exitOnFailure;
	private boolean checkLicenseOnSent;
	private String errorKey;
	private String productName;

	public ActivationIdRecoveryDialog(boolean exitOnFailure, boolean checkLicenseOnSent, String errorKey, String productName) {
		super(LicensePropertyManager.getInstance().getProductProperties().getFrame());
		this.exitOnFailure = exitOnFailure;
		this.checkLicenseOnSent = checkLicenseOnSent;
		this.errorKey = errorKey;
		this.productName = productName;
		// Modal, so the constructor returns only after the dialog is disposed.
		buildDialog();
	}

	private final void buildDialog() {
		try {
			// The window's close button goes through the same confirmation as Cancel.
			super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			super.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					try {
						confirmCancel();
					} catch (ActivationException e1) {
					}
				}
			});
			this.setTitle(LicenseDialogText.getInstance().getTitle(LicenseDialogText.ACTIVATION_ID_RECOVER));

			JPanel dialogPanel = new JPanel(new BorderLayout());
			Box mainBox = new Box(BoxLayout.Y_AXIS);
			HashMap<String, String> names = new HashMap<String, String>();
			names.put("PRODUCT", productName);
			mainBox.add(GUIFactory.createLeftJustifiedBox(LicenseDialogText.getInstance().getText(LicenseDialogText.ACTIVATION_ID_RECOVER, names)));
			mainBox.add(Box.createVerticalStrut(20));

			this.emailField = new EPTextField(30);
			GUIFactory.formatEPField(this.emailField);
			GUIFactory.setComponentSize(this.emailField, new Dimension(this.emailField.getWidth(), 20));
			this.sendButton = new JButton("Send");
			this.sendButton.setEnabled(false);
			// Send is enabled only while the address has a name part before an '@'.
			this.emailField.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					sendButton.setEnabled(emailField.getText().indexOf('@') > 0);
				}
			});
			mainBox.add(GUIFactory.createGrid(new JComponent[]{new EPRequiredLabel("Email Address:")}, new JComponent[]{this.emailField}, 10, 10));
			mainBox.add(Box.createVerticalStrut(20));
			mainBox.add(GUIFactory.createLeftJustifiedBox(new EPRequiredFieldDisclaimer()));

			this.sendButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						send();
					} catch (ActivationException e1) {
					}
				}
			});
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						confirmCancel();
					} catch (ActivationException e1) {
					}
				}
			});
			mainBox.add(Box.createVerticalStrut(10));
			mainBox.add(new JSeparator());
			mainBox.add(Box.createVerticalStrut(5));
			mainBox.add(GUIFactory.createRightJustifiedComponentLine(new JComponent[]{this.sendButton, cancelButton}, 10));

			dialogPanel.add(mainBox, BorderLayout.NORTH);
			dialogPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
			this.getContentPane().add(dialogPanel, BorderLayout.NORTH);
			this.pack();
			this.setLocationRelativeTo(LicensePropertyManager.getInstance().getProductProperties().getFrame());
			this.setModal(true);
			this.setVisible(true);
		} catch (ActivationException e) {
		}
	}

	/**
	 * Runs the request behind a modal progress dialog; the worker reports the outcome.
	 */
	private final void send() {
		waitDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
				LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_RECOVER_ACTIVATION_ID),
				LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_RECOVER_ACTIVATION_ID));
		new RecoverWorker(this.emailField.getText()).start();
		waitDialog.setModal();
		waitDialog.show();
	}

	/**
	 * As in ServerSettingsDialog: declining leaves the dialog open for another try; confirming
	 * either notifies the exit listeners or just closes the dialog, depending on exitOnFailure.
	 */
	private final void confirmCancel() {
		if (new ConfirmDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
				LicenseDialogText.getInstance().getTitle(errorKey),
				LicenseDialogText.getInstance().getText(errorKey)).canContinue()) {
			if (exitOnFailure) {
				LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.UNKNOWN);
			} else {
				this.dispose();
			}
		}
	}

	private class RecoverWorker extends SwingWorker {
		private String email;
		private boolean sent = false;

		public RecoverWorker(String email) {
			this.email = email;
		}

		public Object construct() throws Exception {
			// Any failure, including no connection, counts as not sent.
			try {
				RecoverActivationId request = new RecoverActivationId();
				request.setEmailAddress(email);
				request.setProductName(productName);
				sent = LicenseServiceBase.webServiceClient.recoverActivationId(request).getRecoverActivationIdResult();
			} catch (Exception e) {
				sent = false;
			}
			waitDialog.stopProgressBar();
			return null;
		}

		public void finished() {
			waitDialog.dispose();
			// On success the dialog closes; otherwise it stays open to correct the address or cancel.
			if (sent) {
				dispose();
				new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
						LicenseDialogText.getInstance().getTitle(LicenseDialogText.ACTIVATION_ID_RECOVER),
						new String[] {"Your License Number has been sent to " + email + "."});
				if (checkLicenseOnSent) LicenseControllers.getLicenseStateController().checkLicense();
			} else {
				new MessageDialog2(ActivationIdRecoveryDialog.this,
						LicenseDialogText.getInstance().getTitle(LicenseDialogText.ACTIVATION_ID_RECOVER),
						new String[] {"Your License Number could not be sent to " + email + ".",
									  "Check the e-mail address and your Internet connection, then try again."});
			}
		}
	}
}
