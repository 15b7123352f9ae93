package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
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

/**
 * Modal dialog shown when the license server has no license for the product. Retry checks the
 * license again; a confirmed cancel tells the application to exit. It is shown from the
 * constructor.
 */
public class NoFeatureDialog extends JDialog {

	private HashMap<String, String> names = new HashMap<String, String>();

	/**
	 * The owner is the product frame from the property manager.
	 */
	public NoFeatureDialog() {
		super(LicensePropertyManager.getInstance().getProductProperties().getFrame());
		names.put("APP_NAME", LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductDisplayName());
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
					} catch (DialogException e1) {
					}
				}
			});
			this.setTitle(LicenseDialogText.getInstance().getTitle(LicenseDialogText.NO_FEATURE_ON_SERVER));

			JPanel dialogPanel = new JPanel(new BorderLayout());
			Box mainBox = new Box(BoxLayout.Y_AXIS);
			mainBox.add(GUIFactory.createLeftJustifiedBox(LicenseDialogText.getInstance().getText(LicenseDialogText.NO_FEATURE_ON_SERVER, names)));
			mainBox.add(Box.createVerticalStrut(20));

			// Retry closes this dialog before the check, which may show it again.
			JButton retryButton = new JButton("Retry");
			retryButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						dispose();
						LicenseControllers.getLicenseStateController().checkLicense();
					} catch (DialogException e1) {
					}
				}
			});
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						confirmCancel();
					} catch (DialogException e1) {
					}
				}
			});
			mainBox.add(new JSeparator());
			mainBox.add(Box.createVerticalStrut(5));
			mainBox.add(GUIFactory.createRightJustifiedComponentLine(new JComponent[]{retryButton, cancelButton}, 10));

			dialogPanel.add(mainBox, BorderLayout.NORTH);
			dialogPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
			this.getContentPane().add(dialogPanel, BorderLayout.NORTH);
			this.pack();
			this.setLocationRelativeTo(LicensePropertyManager.getInstance().getProductProperties().getFrame());
			// Modal, so the constructor returns only after the dialog is disposed.
			this.setModal(true);
			this.setVisible(true);
		} catch (DialogException e) {
		}
	}

	/**
	 * Declining leaves the dialog open; confirming closes it and notifies the exit listeners, as
	 * the served model does when no license remains on the server.
	 */
	private final void confirmCancel() {
		if (new ConfirmDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
				LicenseDialogText.getInstance().getTitle(LicenseDialogText.CANCEL_NO_FEATURE_ON_SERVER),
				LicenseDialogText.getInstance().getText(LicenseDialogText.CANCEL_NO_FEATURE_ON_SERVER, names)).canContinue()) {
			this.dispose();
			LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.NO_ACTIVATIONS_AVAILABLE);
		}
	}
}
