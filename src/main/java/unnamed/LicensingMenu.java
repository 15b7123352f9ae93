package unnamed;

import com.bradania.licensing.LicensePropertyManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.axis2.AxisFault;

/**
 * <p>Licensing drop-down Menu of the served model.</p>
 * <p>Its items are enabled or disabled according to the license type the checkout reports:
 * LICENSED_STATE for a license checked out from the server, SERVED_STATE for a borrowed license
 * and UNLICENSED_STATE otherwise.</p>
 */
public class LicensingMenu extends JMenu implements LicenseTypeChangeListener {

  private JMenuItem detailsItem;
  private JMenuItem borrowItem;
  private JMenuItem returnItem;
  private JMenuItem settingsItem;

  /**
   * Creates a new LicensingMenu object.
   */
  public LicensingMenu() {
    // Every item starts disabled and is turned on by the first license type change event.
    super("Licensing");
    buildMenu();
    LicensePropertyManager.getInstance()
      .getLicenseTypeChangeEventManager()
      .addLicenseTypeChangeListener(this);
  }

  private final void buildMenu() {
    this.detailsItem = new JMenuItem("License Details...");
    this.detailsItem.setEnabled( false );
    this.detailsItem.addActionListener( new ActionListener () {
      public void actionPerformed(ActionEvent actionEvent) {
        // The served model keeps no license properties, so only the served state dialog, the days
        // left on a borrowed license, can be shown.
        LicenseControllers.getLicenseStateController().showLicenseState(LicenseType.SERVED_STATE);
      }
    });
    this.add(this.detailsItem);
    this.addSeparator();
    this.borrowItem = new JMenuItem("Borrow License...");
    this.borrowItem.setEnabled( false );
    this.borrowItem.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        // An AxisFault from the service call is only printed to standard error.
        try {
          LicenseControllers.getBorrowableLicenseController().borrowLicense();
        }catch (AxisFault axisFault) {
          axisFault.printStackTrace();
        }
      }
    });
    this.returnItem = new JMenuItem("Return Borrowed License");
    this.returnItem.setEnabled( false );
    this.returnItem.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        try {
          LicenseControllers.getBorrowableLicenseController().returnBorrowedLicense();
        }catch (AxisFault axisFault) {
          axisFault.printStackTrace();
        }
      }
    });
    this.add(this.borrowItem);
    this.add(this.returnItem);
    this.addSeparator();
    this.settingsItem = new JMenuItem("License Server Settings...");
    this.settingsItem.setEnabled( false );
    this.settingsItem.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        // Saving checks the license again; a confirmed cancel only closes the dialog.
        new ServerSettingsDialog(false, true, LicenseDialogText.CLIENT_CANCEL_SERVER_CONFIG);
      }
    });
    this.add(this.settingsItem);
  }

  /**
   * Respond to the LicenseTypeChangeEvent raised by the LicensePropertyManager.
   * @param licenseTypeChangeEvent
   */
  public void licenseTypeChanged(LicenseTypeChangeEvent licenseTypeChangeEvent) {
    // Only a license checked out from the server can be borrowed, and only a borrowed one has
    // details to show or can be returned.
    this.borrowItem.setEnabled( licenseTypeChangeEvent.getLicenseType() == LicenseType.LICENSED_STATE );
    this.returnItem.setEnabled( licenseTypeChangeEvent.getLicenseType() == LicenseType.SERVED_STATE );
    this.detailsItem.setEnabled( licenseTypeChangeEvent.getLicenseType() == LicenseType.SERVED_STATE );
    this.settingsItem.setEnabled(true);
  }
}
