/*
 * Asks in a modal dialog for the client-server name and port, prefilled from the stored
 * client-server properties. Retry stores both values, saves the properties and closes the dialog,
 * then rechecks the license if asked to. Cancel and the window X both go to
 * handleConnectionFailure. That method shows a confirmation whose text comes from errorKey, then
 * either notifies the application-exit listeners or closes the dialog. The constructor shows the
 * dialog modally, so isCancelled gives the outcome once the constructor returns.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.text.MaximumLengthDocument;
import com.bradania.text.NumericDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredFieldDisclaimer;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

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

public class ServerSettingsDialog extends JDialog {
	private EPTextField serverName;
	private EPTextField serverPort;

	private JButton retryButton;
	
	/**
	 * Set to false by a save; after failure handling it holds the confirmation answer, so true
	 * means the user agreed to give up.
	 */
	private boolean cancelled;
	/**
	 * When true, a confirmed failure triggers application-exit listeners instead of just closing
	 * the dialog.
	 */
	private boolean exitOnFailure;
	private boolean checkLicenseOnSave;
	
	/**
	 * Text key for the title and message of the confirmation shown on Cancel or window close.
	 */
	private String errorKey;
	
	/**
	 * Only supplies the product frame as owner; the public constructor chains here so the flags
	 * are set before buildDialog runs.
	 */
	private ServerSettingsDialog() {
		super(LicensePropertyManager.getInstance().getProductProperties().getFrame());
	}
	
	public ServerSettingsDialog(boolean exitOnFailure, boolean checkLicenseOnSave, String errorKey) {
		this();
		this.exitOnFailure = exitOnFailure;
		this.checkLicenseOnSave = checkLicenseOnSave;
		this.errorKey = errorKey;
		// Must come last: buildDialog ends by showing the modal dialog, and the listeners read the
		// fields assigned above.
		buildDialog(); 
	}
	
	public boolean isCancelled() {return this.cancelled;}
	
	private final void buildDialog() {
		try {
			// Do not close the dialog explicitly e.g. hitting the X.
			super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			super.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					try {
						handleConnectionFailure();
					} catch (ServerSettingsException e1) {
					}
				}
			});

			this.setTitle(LicenseDialogText.getInstance().getTitle(LicenseDialogText.GENERATE_CLIENT_SERVER_PROPERTIES_CLIENT));
			
			JPanel dialogPanel = new JPanel(new BorderLayout());

			Box clientServerPanelBox = new Box(BoxLayout.Y_AXIS);
			JComponent componentBox = GUIFactory.createLeftJustifiedBox(LicenseDialogText.getInstance().getText(LicenseDialogText.GENERATE_CLIENT_SERVER_PROPERTIES_CLIENT));
			clientServerPanelBox.add(componentBox);
			clientServerPanelBox.add(Box.createVerticalStrut(20));


			this.serverName = new EPTextField(24);
			this.serverName.setDocument(new MaximumLengthDocument(64));

			GUIFactory.setComponentSize(this.serverName, new Dimension(this.serverName.getWidth(), 20));
			GUIFactory.formatEPField(this.serverName);

			this.serverPort= new EPTextField(6);
			this.serverPort.setDocument(new NumericDocument(6));

			GUIFactory.setComponentSize(this.serverPort, new Dimension(this.serverPort.getWidth(), 20));
			GUIFactory.formatEPField(this.serverPort);

			this.serverName.setText(LicensePropertyManager.getInstance().getClientServerProperties().getServerName());
			this.serverName.addCaretListener(new CaretListener() {
				
				public void caretUpdate(CaretEvent e) {
					// Caret events follow every edit, so Retry tracks whether the name field is
					// empty; the port may stay empty, matching its non-required label.
					retryButton.setEnabled((serverName.getText() != null && serverName.getText().length() > 0));
				}
			});
			
			this.serverPort.setText(LicensePropertyManager.getInstance().getClientServerProperties().getServerPort());

			componentBox = GUIFactory.createGrid(new JComponent[]{new EPRequiredLabel("Server Name:"), new EPLabel("Server Port:")}, 
											new JComponent[]{this.serverName, this.serverPort}, 10, 10);
			
			clientServerPanelBox.add(componentBox);
			clientServerPanelBox.add(Box.createVerticalStrut(20));
			componentBox = GUIFactory.createLeftJustifiedBox(LicenseDialogText.getInstance().getText(LicenseDialogText.SERVER_CONFIG_POST));
			clientServerPanelBox.add(componentBox);

			this.retryButton = new JButton("Retry");
			// Starts enabled only when a saved name is prefilled; the caret listener keeps it so.
			this.retryButton.setEnabled(serverName.getText() != null && serverName.getText().length() > 0);
			this.retryButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						saveSettings();
					} catch (ServerSettingsException e1) {
					}
				}
			});
			
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						handleConnectionFailure();
					} catch (ServerSettingsException e1) {

					}
				}
			});

			clientServerPanelBox.add(Box.createVerticalStrut(20));

			Box requiredFieldDisclaimerBox = new Box(BoxLayout.Y_AXIS);
			requiredFieldDisclaimerBox.add(Box.createVerticalGlue());

			EPRequiredFieldDisclaimer disclaimer = new EPRequiredFieldDisclaimer();
			componentBox = GUIFactory.createLeftJustifiedBox(disclaimer);
			requiredFieldDisclaimerBox.add(componentBox);

			clientServerPanelBox.add(requiredFieldDisclaimerBox);
			clientServerPanelBox.add(Box.createVerticalStrut(10));
			clientServerPanelBox.add(new JSeparator());
			clientServerPanelBox.add(Box.createVerticalStrut(5));

			componentBox = GUIFactory.createRightJustifiedComponentLine(new JComponent[]{this.retryButton, cancelButton}, 10);
			clientServerPanelBox.add(componentBox);
			
			// The size is fixed at 430 by 340 rather than packed, so longer text lines from the
			// dialog text could be cut off.
			this.setSize(430, 340);
			this.setLocationRelativeTo(LicensePropertyManager.getInstance().getProductProperties().getFrame());
			dialogPanel.add(clientServerPanelBox, BorderLayout.NORTH);
			dialogPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
			
			this.getContentPane().add(dialogPanel, BorderLayout.NORTH);
			this.setModal(true);
			this.setVisible(true);

		} catch (ServerSettingsException e) {
		}
	}
	
	private final void saveSettings() {
		LicensePropertyManager.getInstance().getClientServerProperties().setServerName(this.serverName.getText());
		LicensePropertyManager.getInstance().getClientServerProperties().setServerPort(this.serverPort.getText());
		LicensePropertyManager.getInstance().getClientServerProperties().saveProperties();
		this.cancelled = false;
		this.dispose();
		// The license check runs only after this dialog is disposed.
		if (this.checkLicenseOnSave) LicenseControllers.getLicenseStateController().checkLicense();
	}
	
	private final void handleConnectionFailure() {
		try {
			ConfirmDialog dialog = new ConfirmDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
													 LicenseDialogText.getInstance().getTitle(errorKey),
													 LicenseDialogText.getInstance().getText(errorKey));
			// If the user declines, nothing is closed and the settings dialog stays open for
			// another try.
			if (dialog.canContinue()) {
				if (exitOnFailure) {
					// With exitOnFailure set, this dialog is not disposed here; the exit listeners
					// get CAN_NOT_CONNECT_TO_SERVER.
					LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.CAN_NOT_CONNECT_TO_SERVER);
				} else {
					this.dispose();
				}
			}
			this.cancelled = dialog.canContinue();

		} catch (ServerSettingsException e) {
		}
	}
}
