package unnamed;

import javax.swing.JFrame;

/**
 * Modal dialog for updating the contact information while the license server can't be reached.
 * It tells the user how to have the contact information changed and shows the activation ID to
 * quote, read-only. The constructor returns only after the dialog is closed.
 */
public class ManualRegistrationDialog {

    public ManualRegistrationDialog(JFrame parent, String activationID) {
        new InfoDialog(parent,
                LicenseDialogText.getInstance().getTitle(LicenseDialogText.MODIFY_REG_INFO_NO_CONNECTION),
                LicenseDialogText.getInstance().getText(LicenseDialogText.MODIFY_REG_INFO_NO_CONNECTION),
                null, activationID);
    }
}
