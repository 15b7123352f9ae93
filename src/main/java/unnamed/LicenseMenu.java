/*
 * Builds the Licensing menu and keeps its items in step with the current license type. Every item
 * starts disabled. The constructor registers the menu with the license property manager, and each
 * license type change event then enables or disables items from a fixed table. Each item's action
 * hands off to a controller obtained from LicenseControllers, and web service faults from those
 * calls are printed rather than passed on.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.axis2.AxisFault;

/**
 * <p>Licensing drop-down Menu.</p> 
 * <p>Its items are enabled or disabled according to the current license type.</p>
 */
public class LicenseMenu extends JMenu implements LicenseTypeChangeListener {

  private JMenuItem detailsItem;
  private JMenuItem activateItem;
  private JMenuItem deactivateItem;
  private JMenuItem updateContactItem;
  private JMenuItem purchaseItem;

  /**
   * Creates a new LicenseMenu object.
   */
  public LicenseMenu() { 
    super("Licensing");
    buildMenu();
	// Registering after buildMenu ensures the item fields exist before any event can reach
	// licenseTypeChanged.
	LicensePropertyManager.getInstance()
		.getLicenseTypeChangeEventManager()
		.addLicenseTypeChangeListener(this);    
  }

  private final void buildMenu() { 
    this.detailsItem = new JMenuItem("License Details...");
    this.detailsItem.setEnabled( false );
	this.add(this.detailsItem);
	this.detailsItem.addActionListener( new ActionListener () {
      // The license type is read from the property manager at click time, not taken from the last
      // event the menu received.
      public void actionPerformed(ActionEvent actionEvent) {
        // In demo mode, recheck the license state before showing it.
        if( LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.DEMO_STATE ) {
          LicenseControllers.getLicenseStateController().recheckLicenseState(LicenseType.DEMO_STATE);
        } 
        // Show the current license state.
        LicenseControllers.
          getLicenseStateController().
            showLicenseState(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
      }
    });
    // Activate and Deactivate are created here, but they are added to the menu only after both
    // listeners are attached, ahead of the second separator.
    this.addSeparator();
    this.activateItem = new JMenuItem("Activate...");
    this.activateItem.setEnabled( false );
    this.activateItem.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        try {
          // An AxisFault from starting activation is printed to standard error, and the menu state
          // is left as it was.
          LicenseControllers.getActivationController().startActivation();
        }catch (AxisFault axisFault) {
          axisFault.printStackTrace();
        }
      }
    } );
    this.deactivateItem = new JMenuItem("Deactivate");
    this.deactivateItem.setEnabled( false );
    this.deactivateItem.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent actionEvent ) {
        try {
          LicenseControllers.getDeactivationController().returnLicense();
        }catch(AxisFault axisFault) {
          axisFault.printStackTrace();
        }
      }
    });
    this.add(this.activateItem);
    this.add(this.deactivateItem);
    this.addSeparator();
    this.updateContactItem = new JMenuItem("Update Contact Information...");
    this.updateContactItem.setEnabled(false);
    this.updateContactItem.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        // This controller call throws no checked AxisFault, so unlike the other actions it needs
        // no catch.
        LicenseControllers.getUpdateContactInfoController().updateContactInformation();
      }
    });
    this.purchaseItem = new JMenuItem("Where to Buy");
    this.purchaseItem.setEnabled(false);
    this.purchaseItem.addActionListener( new ActionListener () {
      public void actionPerformed(ActionEvent actionEvent) {
        try {
          LicenseControllers.getPurchaseProductController().purchaseProduct();
        }catch(AxisFault axisFault) {
          axisFault.printStackTrace();
        }
      }
    });
    this.add(this.updateContactItem);
    this.add(this.purchaseItem);
  }
  /** 
   * Respond to the LicenseTypeChangeEvent raised by the LicensePropertyManager.
   * @param licenseTypeChangeEvent
   */
  public void licenseTypeChanged(LicenseTypeChangeEvent licenseTypeChangeEvent) {
    // Walk the state table and turn actions on or off
    if( licenseTypeChangeEvent.getLicenseType() == LicenseType.DEMO_STATE ) {
      // Demo, grace and unlicensed states allow activation only; the licensed and subscription
      // states below allow deactivation and contact updates instead.
      this.activateItem.setEnabled(true);
      this.deactivateItem.setEnabled(false);
      this.updateContactItem.setEnabled(false);
    } else if( licenseTypeChangeEvent.getLicenseType() == LicenseType.GRACE_STATE ) {
      this.activateItem.setEnabled(true);
      this.deactivateItem.setEnabled(false);
      this.updateContactItem.setEnabled(false);
    } else if( licenseTypeChangeEvent.getLicenseType() == LicenseType.LICENSED_STATE ||
               licenseTypeChangeEvent.getLicenseType() == LicenseType.SUBSCRIPTION_STATE ) {
      this.activateItem.setEnabled(false);
      this.deactivateItem.setEnabled(true);
      this.updateContactItem.setEnabled(true);
    } else if( licenseTypeChangeEvent.getLicenseType() == LicenseType.UNLICENSED_STATE ) {
      this.activateItem.setEnabled(true);
      this.deactivateItem.setEnabled(false);
      this.updateContactItem.setEnabled(false);
    } else if( licenseTypeChangeEvent.getLicenseType() == LicenseType.EXPIRED_SUBSCRIPTION_STATE ) {
      // An expired subscription turns off all three state-dependent items; a type that matches
      // none of these branches leaves them as they were.
      this.activateItem.setEnabled(false);
      this.deactivateItem.setEnabled(false);
      this.updateContactItem.setEnabled(false);
    }
    // Purchase and details are enabled after every event, whatever the type, so they stay disabled
    // only until the first event arrives.
    this.purchaseItem.setEnabled(true);
    this.detailsItem.setEnabled(true);
  }
}
