/*
 * Hands out the licensing controllers through static getters. The LicenseManager and the
 * ServerConnectionController are built once in the static initializer and shared by every caller.
 * Every other getter builds a new controller on each call, so no state carries between calls
 * through them. When construction fails, the exception is swallowed and the getter returns null,
 * so callers must check for null. In the initializer the failure is an AxisFault; in a getter it
 * is a ControllerInitException.
 */
package unnamed;

import org.apache.axis2.AxisFault;

/**
 * Container of the licensing controllers. The license state and server
 * connection controllers are created once when the class is loaded; the
 * other controllers are created on each request.
 */

public class LicenseControllers {
    
    /**
     * Stays null if the LicenseManager constructor threw AxisFault while the class loaded, and
     * getLicenseStateController then returns null for the life of the class.
     */
    private static LicenseManager licenseStateController = null;
        
    private static ServerConnectionController serverConnectionController = null;
    
    // Create the shared controllers
    static{
        // Each shared controller has its own try, so a failure building one does not stop the
        // other from being built.
        try {
            licenseStateController = new LicenseManager();
        } catch (AxisFault e) {
            e.printStackTrace();
        }
        
        try {
            serverConnectionController = new ServerConnectionController();
        } catch (AxisFault e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds a new ActivationService on each call and returns null when its constructor throws
     * ControllerInitException. An AxisFault is not caught and reaches the caller.
     */
    public static ActivationService getActivationController() throws AxisFault{
        ActivationService controller = null;
        try {
            controller = new ActivationService();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    
    /**
     * Builds a new ActivationController on each call under the upgrade getter, and returns null on
     * ControllerInitException.
     */
    public static ActivationController getUpgradeController() throws AxisFault{
        ActivationController controller = null;
        try {
            controller = new ActivationController();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    
    public static DeactivationController getDeactivationController() throws AxisFault {
        DeactivationController controller = null;
        try {
            controller = new DeactivationController();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    
    public static LicenseActivationService getActivationInformationController() throws AxisFault{
        
        LicenseActivationService controller = null;
        try {
            controller = new LicenseActivationService();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    public static LicenseManager getLicenseStateController() {
        return licenseStateController;
    }
    
    
    /**
     * PurchaseProductController extends LicenseServiceBase, whose constructor builds the shared
     * web service client when none exists yet.
     */
    public static PurchaseProductController getPurchaseProductController() throws AxisFault{
        PurchaseProductController controller = null;
        try {
            controller = new PurchaseProductController();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    /**
     * Returns the one instance built at class load, or null if that construction threw AxisFault.
     */
    public static ServerConnectionController getServerConnectionController() {
        return serverConnectionController;
    }
    
    
    public static ShortCodeAsrController getShortCodeASRController() {
        ShortCodeAsrController controller = null;
        try {
            controller = new ShortCodeAsrController();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    public static ContactInformationUpdater getUpdateContactInfoController() {
        
        ContactInformationUpdater controller = null;
        try {
            controller = new ContactInformationUpdater();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    public static RepairController getRepairController() {
        RepairController controller = null;
        try {
            controller = new RepairController();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
    
    public static BorrowLicenseController getBorrowableLicenseController() throws AxisFault{
        BorrowLicenseController controller = null;
        try {
            controller = new BorrowLicenseController();
        } catch (ControllerInitException initException) {
            controller = null;
        }
        return controller;
    }
}
