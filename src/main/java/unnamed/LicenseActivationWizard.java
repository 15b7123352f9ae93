/*
 * Runs a multi-step license activation dialog by adding and removing panels on a dynamic state
 * controller as the user presses Next, Back, Finish and Cancel. The flow starts from one
 * activation-ID panel. nextPressed picks a validation step by which panel is current, and each
 * step appends the panel that follows it on success: personal info and then address for online
 * activation, or system information and then an ASR panel or a no-connection panel when the server
 * cannot be reached. License state (activation IDs, user info) lives in the LicensePropertyManager
 * singleton, which every step reads and writes, so the order of steps matters. Finish processes a
 * short-code response, starts a background online activation worker, or opens an
 * unlicensed-product dialog through a second worker.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.EPUI;
import com.bradania.ui.SwingWorker;
import com.bradania.ui.wizard.EPDynamicWizardStateController;
import com.bradania.ui.wizard.EPWizardController;
import com.bradania.ui.wizard.EPWizardStateController;

import java.awt.Dimension;
import java.util.Date;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.axis2.AxisFault;

/**
 * Overrides the hooks of the base wizard controller and works through its inherited wizard, parent
 * and canceled fields.
 */
public class LicenseActivationWizard extends EPWizardController {

    /**
     * Ordered set of live panels: each step appends its follow-up panel and backPressed removes
     * the current one, so which panel is current decides what every button does.
     */
    private EPDynamicWizardStateController wizardStateController;
    private AddressPanel addressPanel;
    private ActivationPanel activationPanel;
    private PersonalInfoPanel personalInfoPanel;
    private DemoNoConnectionPanel noConnectionPanel;
    private ActivationIDPanel demoPanel;
    private ProcessAsrPanel asrPanel;
    private ManualActivationNoAsrFilePanel fallbackPanel;
    /**
     * Changed only through setActivationIDValid in this class. While false, gotoNext does nothing
     * and Next on the activation panel starts a server lookup instead of adding the personal info
     * panel.
     */
    private boolean activationIdValid;
    /**
     * True when the entered activation ID ends in "0". It decides which stored ID or user info
     * cancelPressed clears, and which ID and product the activation worker uses.
     */
    private boolean activatingDemo;
    /**
     * Last ID read from the activation panel by validateActivationId; the system information
     * panel, ASR panel, demo-purchase dialog and demo activation use it.
     */
    private String activationId = null;
    private ShortCodeAsrController shortCodeAsrController;
    /**
     * Fetched in the constructor; a fault there is only logged and leaves this field null.
     */
    private LicenseActivationService activationInformationController;
    private SystemInformationPanel systemInfoPanel;
    /**
     * Assigned once in the static initializer through a temporary, because a static final field
     * must get exactly one assignment even when logger creation fails.
     */
    private static final EpLogger.LoggerWrapper logger;
    /**
     * Detail line added to the validation dialog when the name check fails, on its own or after
     * the email text lines.
     */
    private final String invalidNameMessage = "Fist/Last Name can not contain any of these characters !@#$%^&*()_=+[]{}\\|;:\",<>?/ and numbers 0-9";

    static {
        EpLogger.LoggerWrapper tempLogger = null;

        // A WizardException here is swallowed, leaving the temporary null, so loading the class
        // does not fail.
        try {
            tempLogger = EpLogger.getInstance().createLogger(LicenseActivationWizard.class.getCanonicalName());
        } catch (WizardException ex) {
            // Do nothing
        }

        logger = tempLogger;
    }

    /**
     * Both controllers are fetched up front. Only the activation information lookup can throw
     * AxisFault, and that fault is logged instead of passed on, so the wizard is still built.
     */
    public LicenseActivationWizard(JFrame parent) {
        super(parent);
        shortCodeAsrController = LicenseControllers.getShortCodeASRController();

        try {
            activationInformationController = LicenseControllers.getActivationInformationController();
        } catch (AxisFault ex) {
            logger.error("Activation Information Controller wizard", ex);
        }

    }

    /**
     * Exposes the inherited dialog, which finishedPressed passes as the owner window for
     * short-code processing.
     */
    public JDialog getWizard() {
        return wizard;
    }

    public void setActivationIDValid(boolean isValid) {
        try {
            this.activationIdValid = isValid;
        } catch (WizardException ex) {
        }
    }

    public boolean isActivatingDemo() {
        return this.activatingDemo;
    }

    /**
     * Advances by clicking the Next button, which routes back into nextPressed; it has no effect
     * until the ID has been marked valid.
     */
    public void gotoNext() {
        if (activationIdValid) {
            super.wizard.getNextButton().doClick();
        }
    }

    public ActivationPanel getActivationPanel() {
        return activationPanel;
    }

    /**
     * Resets the wizard to the activation panel alone, prefilled with the stored activation ID,
     * and recomputes the demo flag from that ID. It calls endsWith on the stored ID directly, so a
     * stored ID must exist. It always returns true.
     */
    private final boolean showActivationPanel() {
        wizardStateController.removeAllPanels();
        activatingDemo = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID().endsWith("0");

        if (activationPanel == null) {
            logger.info("Activation panel is null");
            activationPanel = new ActivationPanel();
        }

        wizardStateController.addWizardPanel(activationPanel);
        activationPanel.setActivationID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
        wizardStateController.setLastStep(false);
        return true;
    }

    /**
     * Handles Next on the demo panel: it stores that panel's ID as the demo activation ID, then
     * appends the personal info panel, prefilled from stored user info, as a non-final step.
     * demoPanel must be set before this runs.
     */
    private final void showPersonalInfoPanel() {
        if (personalInfoPanel == null) {
            personalInfoPanel = new PersonalInfoPanel();
        }

        LicensePropertyManager.getInstance().getLicenseProperties().setDemoActivationID(demoPanel.getActivationID());

        personalInfoPanel.setRegisteredUserInformation(LicensePropertyManager.getInstance().getUserInfo());               
        wizardStateController.addWizardPanel(personalInfoPanel);
        wizardStateController.setLastStep(false);
    }

    /**
     * Handles Next on the activation panel, and true accepts the step. When the server is
     * reachable, a press before the ID is valid starts a registration lookup, and a press after
     * that adds the personal info panel. Offline, it adds either the system information panel
     * (when a short-code ASR file exists) or a manual fallback panel as the final step.
     */
    private final boolean validateActivationId() {
        // A force return that has been performed and whose PIN field is locked skips all checks
        // and returns true without adding any panel.
        if ((activationPanel.getForceReturnPerformed()) && (!activationPanel.getForceReturnPin().isEditable())) {
            logger.info("Determines if the system can connect to the server and proceeds accordingly");
            return true;
        }
        boolean result;

        // Activation IDs ending in "0" are demo IDs
        if (activationPanel.getActivationID().endsWith("0")) {
            logger.info("setting demo activationID");

            // A demo ID is refused with a dialog when a demo was already activated, before
            // anything is stored.
            if (LicensePropertyManager.getInstance().getDemoActivated()) {
                result = false;
                new MessageDialog(super.wizard,
                        LicenseDialogText.getInstance().getTitle(LicenseDialogText.EXPIRED_DEMO_LICENSE_N),
                        LicenseDialogText.getInstance().getText(LicenseDialogText.EXPIRED_DEMO_LICENSE_N),
                        null);
                return result;
            }

            // A demo ID is also refused once the product has been activated.
            if (LicensePropertyManager.getInstance().getLicenseProperties().hasBeenActivated()) {
                logger.info("Already activated, no more demo");
                result = false;
                new MessageDialog(super.wizard,
                        LicenseDialogText.getInstance().getTitle(LicenseDialogText.NO_MORE_DEMO_LICENSE_A),
                        LicenseDialogText.getInstance().getText(LicenseDialogText.NO_MORE_DEMO_LICENSE_A),
                        null);
                return result;
            }
            // Demo and regular IDs go to separate stored properties, and backPressed and
            // cancelPressed later clear whichever one was set.
            LicensePropertyManager.getInstance().getLicenseProperties().setDemoActivationID(activationPanel.getActivationID());
        } else {
            LicensePropertyManager.getInstance().getLicenseProperties().setActivationID(activationPanel.getActivationID());
        }

        // Recomputed from the panel, because the user may have typed a different ID from the
        // stored one read in showActivationPanel.
        this.activatingDemo = activationPanel.getActivationID().endsWith("0");
        this.activationId = activationPanel.getActivationID();

        if (LicenseControllers.getServerConnectionController().canConnectToServer()) {
            if (!this.activationIdValid) {
                logger.info("Checking for Valid activationID");
                // A force-return PIN is sent only when it is exactly 8 characters long. A
                // 7-character or empty PIN falls back to the plain lookup with no force-return
                // request.
                if (activationPanel.getForceReturnPin().getText().length() == 8) {
                    logger.info("Checking the length of force return pin");
                    activationInformationController.getRegistrationInformation(true, this, new ForceReturnRequest(activationPanel.getForceReturnPin().getText(), activationPanel.getForceReturnFulfillmentId(), activationPanel.getForceReturnComputerName()));
                } else {
                    // The wizard passes itself to the lookup.
                    activationInformationController.getRegistrationInformation(true, this);
                }

            } else {

                // The personal info panel may have been discarded by backPressed, so it is rebuilt
                // here when missing.
                if (personalInfoPanel == null) {
                     logger.info("Personal info panel");
                    personalInfoPanel = new PersonalInfoPanel();
                }
                
               
                personalInfoPanel.setRegisteredUserInformation(LicensePropertyManager.getInstance().getUserInfo());
                // Fields that stored user info already filled are locked. A non-blank email
                // disables the email field, while a null or blank email hides the user-not-me
                // control.
                if(personalInfoPanel.getEmail()!=null){
                    logger.info("Personal info panel is not null");
                    if(!personalInfoPanel.getEmail().trim().equals("")){
                        personalInfoPanel.disableEmail();
                    }
                }
                
                if(personalInfoPanel.getEmail()== null || personalInfoPanel.getEmail().trim().equals("")){
                    personalInfoPanel.setUserNotMeVisible(false);
                }
                
                // First and last names are locked on their own, each only when it is non-blank.
                if(personalInfoPanel.getFirstName()!=null && !personalInfoPanel.getFirstName().trim().equals(""))
                    personalInfoPanel.disableFirstName();
                
                if(personalInfoPanel.getLastName()!=null && !personalInfoPanel.getLastName().trim().equals(""))
                    personalInfoPanel.disableLastName();
                
                wizardStateController.addWizardPanel(personalInfoPanel);  
                wizardStateController.setLastStep(false);
            }
            // Reads the flag after the branch has run: the personal info branch returns true, and
            // the lookup branch returns whatever the flag holds once the lookup returns.
            result = this.activationIdValid;
        } else {
            // Offline path: it depends on whether a short-code ASR file is present.
            if (LicensePropertyManager.getInstance().getProductProperties().doesShortCodeASRFileExisit()) {
                logger.info("ShortCOdeASRFileExisit");
                if (systemInfoPanel == null) {
                    systemInfoPanel = new SystemInformationPanel();
                    logger.info("Checking the system information panel");
                }
                // The OS name and version are gathered locally and shown with the product display
                // name, application version and build number on the system information panel.
                SystemInformation systemInformation = new SystemInformation();
                SystemInfoUtils.populateSystemInformation(systemInformation);
                systemInfoPanel.setData(activationId,
                        systemInformation.getOsName(),
                        systemInformation.getOsVersion(),
                        LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductDisplayName(),
                        LicensePropertyManager.getInstance().getCurrentApplicationBuild().getApplicationVersion(),
                        LicensePropertyManager.getInstance().getCurrentApplicationBuild().getBuildNumber());
                wizardStateController.addWizardPanel(systemInfoPanel);
                wizardStateController.setLastStep(false);
                result = true;
            } else {
                // Without an ASR file, the fallback panel is made the final step. finishedPressed
                // has no branch for this panel, so Finish there returns true.
                if (fallbackPanel == null) {
                    fallbackPanel = new ManualActivationNoAsrFilePanel(true);
                }
                wizardStateController.addWizardPanel(fallbackPanel);
                wizardStateController.setLastStep(true);
                result = true;
            }
        }
        return result;
    }

    /**
     * Handles Next on the personal info panel. When both the email and name checks pass, it copies
     * the entries into stored user info and adds a new address panel as the final step. Otherwise
     * it shows one dialog covering every failed check and returns false.
     */
    private final boolean validatePersonalInfo() {
        logger.info("Next button pressed and the activation panel is displayed");
        boolean result;

        if (personalInfoPanel.checkEmailAddress() && personalInfoPanel.checkName()) {
            // A new address panel is built on each pass, laid out for international or domestic
            // entry according to the personal info panel.
            addressPanel = new AddressPanel(personalInfoPanel.isInternational());
            personalInfoPanel.populateRegisteredUserInformation();
            // The stored registered address is prefilled only when the user has not marked
            // themselves as someone other than the registered user.
            if(!personalInfoPanel.isUserNotMe()){
                logger.info("Populates if not registered user");
                addressPanel.setRegisteredUserInformation(LicensePropertyManager.getInstance().getUserInfo());            
            }
            
            wizardStateController.addWizardPanel(addressPanel);
            wizardStateController.setLastStep(true);
            result = true;
        } else {
            // The message and details depend on which checks fail. Email alone uses the email
            // title and text. Name alone uses the single name line. When both fail, the name line
            // goes after the email lines, so 2 email lines give 3 details.
            String message = "";
            String[] details = null;

            if (!personalInfoPanel.checkEmailAddress()) {
                message += LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_EMAIL_ADDRESS);

                String[] text = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_EMAIL_ADDRESS);
                logger.info("Invalid email address");

                if (!personalInfoPanel.checkName()) {
                    message += " and First/Last Name";
                    details = new String[text.length + 1];
                    // Copies the email lines in order and places the name message in the one extra
                    // slot at the end.
                    for (int i = 0; i < details.length; i++) {
                        if (i < text.length) {
                            details[i] = text[i];
                        } else {
                            details[i] = invalidNameMessage;
                        }
                    }
                } else {
                    details = text;
                }
            } else if (!personalInfoPanel.checkName()) {
                message += " Invalid First/Last Name";
                details = new String[1];
                details[0] = invalidNameMessage;
            }

            new MessageDialog2(super.wizard,
                    message,
                    details);
            result = false;
        }
        return result;
    }

    /**
     * Handles Next on the system information panel by classifying the entered ID without the
     * server. A licensed ID gets an ASR panel filled with a generated short-code request, as the
     * final step. A demo ID shows an info dialog built from the demo-used-for-purchase texts and
     * stays put. Any other result appends the no-connection panel.
     */
    private final boolean checkLicenseType() {

        logger.info("Next button pressed for system information panel");
        LicenseType licenseType = null;
        try {
            licenseType = ActivationIdUtils.getLicenseTypeForActivationID(activationPanel.getActivationID());
        } catch (Exception ex) {
            // A failed lookup is logged and leaves the type null, which falls through to the
            // no-connection branch.
            logger.error("Exception occured getting activationID", ex);
        }
        boolean result;

        if (licenseType == LicenseType.LICENSED_STATE) {
            logger.info("license state" + licenseType);
            // The short-code request is generated before the ASR panel is reused or created, then
            // shown on it.
            String request = shortCodeAsrController.getShortCodeASRActivationRequest();

            if (this.asrPanel == null) {
                logger.info("Started the prosess ASR file panel");
                this.asrPanel = new ProcessAsrPanel(true);
            }
            asrPanel.setASRValue(request);
            wizardStateController.addWizardPanel(asrPanel);
            // Uses the ID recorded by validateActivationId, not the panel's current text.
            asrPanel.setActivationID(this.activationId);

            wizardStateController.setLastStep(true);
            
            result = true;
            
            
        } else if (licenseType == LicenseType.DEMO_STATE) {
            String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.DEMO_ACTIVATION_ID_USED_FOR_PURCHASE_PRE);
            String[] textPre = LicenseDialogText.getInstance().getText(LicenseDialogText.DEMO_ACTIVATION_ID_USED_FOR_PURCHASE_PRE);
            String[] textPost = LicenseDialogText.getInstance().getText(LicenseDialogText.DEMO_ACTIVATION_ID_USED_FOR_PURCHASE_POST);

            new InfoDialog(super.wizard, title, textPre, textPost, this.activationId);

            result = false;
        } else {
            logger.info("No connection ");
            // A new no-connection panel replaces any earlier one, so finishedPressed compares
            // against the instance added here.
            this.noConnectionPanel = new DemoNoConnectionPanel(WizardTextReader.SUBSCRIPTION_NO_CONNECTION);
            wizardStateController.addWizardPanel(this.noConnectionPanel);
            wizardStateController.setLastStep(true);

            result = true;
        }
        return result;
    }
    
    /**
     * Dispatches Next by which panel is current, compared with equals against the stored panel
     * fields, and returns that step's result. The address panel only saves its fields and returns
     * false, and an unmatched panel also returns false.
     */
    @Override
    public boolean nextPressed() {
        boolean result = false;

        if (wizardStateController.getCurrentPanel().equals(this.demoPanel)) {
            showPersonalInfoPanel();
            result = true;
        } else if (wizardStateController.getCurrentPanel().equals(this.activationPanel)) {
            logger.info("Activation panel is populated when the next button is pressed");
            result = validateActivationId();
            logger.info("Activation panel is populated");
        } else if (wizardStateController.getCurrentPanel().equals(this.personalInfoPanel)) {
            result = validatePersonalInfo();
            logger.info("Personal info panel is populated");
        } else if (wizardStateController.getCurrentPanel().equals(this.addressPanel)) {
            addressPanel.populateRegisteredUserInformation();
            logger.info("Address panel is populated");

        } else if (wizardStateController.getCurrentPanel().equals(this.systemInfoPanel)) {
            result = checkLicenseType();
            logger.info("System info panel populated");
        }
        return result;
    }

    /**
     * On the ASR panel it returns the result of processing the pasted short-code response. On the
     * address panel it always returns false: a valid phone number starts ActivationWorker, which
     * disposes the wizard itself on success, and an invalid one shows a dialog. The no-connection
     * panel and any other panel return true.
     */
    @Override
    public boolean finishedPressed() {
        logger.info("Finished");
        boolean result = true;
        if (wizardStateController.getCurrentPanel().equals(asrPanel)) {
            logger.info("Manual activation process");
            // Uses the ID now shown on the activation panel, and the wizard dialog as owner.
            result = LicenseControllers.getShortCodeASRController().processShortCodeASRActivation(activationPanel.getActivationID(), asrPanel.getShortCodeResponse(), getWizard());
            if (result) {
                // The request is stored only after a successful activation.
                LicensePropertyManager.getInstance().getLicenseProperties().setShortCodeRequest(asrPanel.getShortCodeRequest());
            }
        } else if (wizardStateController.getCurrentPanel().equals(addressPanel)) {
            logger.info("Online activation process");
            // Entries are copied into stored user info before the phone check, so they are kept
            // even when the check fails.
            addressPanel.populateRegisteredUserInformation();
            result = false;
            if(addressPanel.isPhoneNumberFieldValid()){
                logger.info("Entered the if block of Online activation process");
                new ActivationWorker().start();
            }
            else{
                new MessageDialog2(super.wizard,
                        LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_PHONE_NUMBER),
                        LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_PHONE_NUMBER));
            }
        } else if (wizardStateController.getCurrentPanel().equals(noConnectionPanel)) {
            logger.info("SHows unlicensed state dialog");
            new UnlicensedStateWorker().start();
        }
        
        return result;
    }

    /**
     * Undoes the current step, then removes its panel and marks the new current step as non-final.
     * Leaving personal info or system information after a force return instead relocks the
     * force-return controls and returns early, keeping the panel. Otherwise the ID is marked
     * invalid, the personal info panel is dropped, and stored user info and the stored ID are
     * cleared, so the next press of Next repeats the server lookup.
     */
    @Override
    public void backPressed() {
        if (this.wizardStateController.getCurrentPanel().equals(demoPanel)) {
            LicensePropertyManager.getInstance().getLicenseProperties().setDemoActivationID(null);
            demoPanel.aboutToBeClosed();
        }

        if ((this.wizardStateController.getCurrentPanel().equals(personalInfoPanel)) || (this.wizardStateController.getCurrentPanel().equals(systemInfoPanel))) {
            if (this.activationPanel.getForceReturnPerformed()) {
                activationPanel.enableForceReturnPin(false);
                activationPanel.disableActivationIDFields();
                return;
            } else {
                this.setActivationIDValid(false);

                this.personalInfoPanel = null;
                LicensePropertyManager.getInstance().setUserInfo(new RegisteredUserInformation());
                // A null regular ID means validateActivationId stored a demo ID, so the demo ID is
                // the one cleared.
                if (LicensePropertyManager.getInstance().getLicenseProperties().getActivationID() == null) {
                    LicensePropertyManager.getInstance().getLicenseProperties().setDemoActivationID(null);
                } else {
                    logger.info("Setting the activation ID");
                    LicensePropertyManager.getInstance().getLicenseProperties().setActivationID(null);
                }
            }
        }
        if (this.wizardStateController.getCurrentPanel().equals(addressPanel)) {
            // Reads the address panel's user info before the panel is removed below.
            fetchAddressPanelInfo();
        }
        wizardStateController.removeWizardPanel(wizardStateController.getCurrentPanel());
        wizardStateController.setLastStep(false);
    }

    private final void fetchAddressPanelInfo() {
        if (this.addressPanel != null) {
            this.addressPanel.getAddressPanelUserInfo();
        }

    }

    /**
     * Switches the dialog's working state on; a WizardException is ignored.
     */
    @Override
    public void startWorking() {
        try {
            super.wizard.setWorking(true);
        } catch (WizardException ex) {
            return;
        }
    }

    /**
     * Switches the working state off, ignoring failures the same way.
     */
    @Override
    public void endWorking() {
        try {
            super.wizard.setWorking(false);
        } catch (WizardException ex) {
            return;
        }
    }

    /**
     * Returns whether the user confirmed. Only a confirmed cancel clears a demo ID (or, for other
     * IDs, the user info) and notifies state listeners, with state false, and license type listeners.
     */
    @Override
    public boolean cancelPressed() {
        String title = WizardTextReader.getInstance().getTitle(WizardTextReader.CANCEL_REGISTRATION_CONFIRMATION);
        String[] textPre = WizardTextReader.getInstance().getText(WizardTextReader.CANCEL_REGISTRATION_CONFIRMATION);

        ConfirmDialog cancelRegistrationDialog = new ConfirmDialog(super.parent, title, textPre);

        // The inherited canceled flag mirrors the confirmation before any state is cleared.
        super.canceled = cancelRegistrationDialog.canContinue();

        if ((cancelRegistrationDialog.canContinue()) && (this.isActivatingDemo())) {
            LicensePropertyManager.getInstance().getLicenseProperties().setDemoActivationID(null);
        }

        if ((cancelRegistrationDialog.canContinue()) && (!this.isActivatingDemo())) {
            LicensePropertyManager.getInstance().setUserInfo(new RegisteredUserInformation());
        }

        if (cancelRegistrationDialog.canContinue()) {
            LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature(), false);
            // Listeners receive the license type as it stands after the clearing above.
            LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
        }

        return cancelRegistrationDialog.canContinue();
    }

    /**
     * Falls back to a bundled splash image when no wizard image name is configured.
     */
    @Override
    public ImageIcon getImage() {
        String wizImage = LicensePropertyManager.getInstance().getWizardImageName();
        if (wizImage == null) {
            logger.info("Getting the wizard image name");
            wizImage = "common/jpg/InstallerSplash.jpg";
        }
        return new ImageIcon(EPUI.getImage(wizImage));
    }

    @Override
    public String getTitle() {
        return "License Activation Wizard";
    }

    /**
     * A fixed 770 by 550 size.
     */
    @Override
    public Dimension getSize() {
        try {
            return new Dimension(770, 550);
        } catch (WizardException ex) {
            return null;

        }
    }

    /**
     * Only the activation panel is created here, and the step that needs each other panel builds
     * it. createWizardStateController adds this panel, so it relies on this method having run
     * first.
     */
    @Override
    public void createWizardPanels() {
        try {
            activationPanel = new ActivationPanel();

        } catch (WizardException ex) {
        }
    }

    @Override
    public EPWizardStateController getWizardStateController() {
        return wizardStateController;
    }

    /**
     * Builds a new state controller whose only panel is the activation panel, as a non-final step,
     * when the product is unlicensed, in demo or grace state, or was activated before. In any
     * other state the controller starts with no panels.
     */
    @Override
    public void createWizardStateController() {
        try {
            wizardStateController = new EPDynamicWizardStateController();

            LicenseType currentLicenseState = LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType();
            LicenseType lastKnownLicenseType = LicensePropertyManager.getInstance().getLicenseProperties().getLastKnownLicenseType();

            if (currentLicenseState == LicenseType.UNLICENSED_STATE) {
                if (LicensePropertyManager.getInstance().isForBetaRelease()) {
                    wizardStateController.addWizardPanel(activationPanel);
                } else if ((!LicensePropertyManager.getInstance().getLicenseProperties().hasBeenActivated()) && (lastKnownLicenseType != LicenseType.DEMO_STATE)) {
                    wizardStateController.addWizardPanel(activationPanel);
                } else {
                    wizardStateController.addWizardPanel(activationPanel);
                }
            } else if ((currentLicenseState == LicenseType.DEMO_STATE) ||
                    (currentLicenseState == LicenseType.GRACE_STATE) || (LicensePropertyManager.getInstance().getLicenseProperties().hasBeenActivated())) {
                wizardStateController.addWizardPanel(activationPanel);
            }

            wizardStateController.setLastStep(false);
        } catch (WizardException ex) {

        }
    }

    // Worker thread that performs the online activation
    private class ActivationWorker extends SwingWorker {

        /**
         * Shown modally from the event thread in construct and disposed in finished.
         */
        private ProgressDialog progressDialog = null;
        /**
         * Stays null on success; finished uses its error code to choose which dialog to show.
         */
        private LicenseErrorException activationException = null;
        private ActivationDetails activationDetails;
        /**
         * Hides the wizard's field. Demo activations use the ID last read from the activation
         * panel, and regular ones use the stored activation ID.
         */
        private String activationId;

        /**
         * Runs on the caller's thread when Finish is pressed: it resolves the ID, builds the
         * progress dialog and fetches activation details before the worker starts. A fault is only
         * logged and leaves the details null.
         */
        public ActivationWorker() {
            if (isActivatingDemo()) {
                activationId = LicenseActivationWizard.this.activationId;
            } else {
                logger.info("Processing online activation");
                activationId = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
            }
            progressDialog = new ProgressDialog(
                    LicensePropertyManager.getInstance().getProductProperties().getFrame(),
                    LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_ACTIVATE_LICENSE),
                    LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_ACTIVATE_LICENSE));

            try {
                activationDetails = LicenseControllers.getActivationController().getActivationDetails(activationId, isActivatingDemo());
            } catch (AxisFault ex) {
                logger.error("Activation details", ex);
            }
        }

        @Override
        public Object construct() throws Exception {
            // The dialog is shown through invokeLater because construct runs off the event thread;
            // this also keeps the modal show from blocking the activation call below.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    try {
                        progressDialog.setModal();
                        progressDialog.show();
                    } catch (DialogException ex) {
                    }
                }
            });


            LicensableProduct licensableProduct = new LicensableProduct();
            // Regular activations describe the licensable feature's product name and version,
            // while demo activations use the demo feature's.
            if (!isActivatingDemo()) {
                String productName = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductName();
                String featureVersion = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureVersion();

                licensableProduct.setProductName(productName);

                licensableProduct.setProductVersion(featureVersion);

                logger.info(String.format("Product name = %s and feature version = %s", productName, featureVersion));
            } else {
                licensableProduct.setProductName(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getProductName());
                licensableProduct.setProductVersion(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getFeatureVersion());
            }
            try {
                logger.info("About to activate");
                LicenseControllers.getActivationController().activate(activationId, activationDetails, licensableProduct);
            } catch (LicenseErrorException exception) {
                logger.error("License exception", exception);
                activationException = exception;
            } catch (Exception ex) {
                activationException = new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "Please contact customer support.");
                logger.error("Contact customer support", ex);
            }
            // Runs after both success and failure, since every exception is caught above.
            progressDialog.stopProgressBar();
            return null;
        }

        /**
         * Closes the progress dialog first. On success it disposes the wizard, rechecks the
         * license and records the current time as the fulfillment date. On failure it maps the
         * error code to a dialog and leaves the wizard open for another try.
         */
        @Override
        public void finished() {
            String title;
            String[] textPre;
            String[] textPost;
            HashMap tokenKVP;
            try {
                progressDialog.dispose();
                
                if (activationException == null) {
                    logger.info("clientLicenseException");

                    wizard.dispose();

                    LicenseControllers.getLicenseStateController().checkLicense();

                    LicensePropertyManager.getInstance().getLicenseProperties().setFulfillmentDate(new Date());
                } else {
                    if (activationException.getErrorCode() == ClientErrorCode.INVALID_ACTIVATION_ID) {
                        // The invalid-ID text is filled in with the ID under the ACTIVATION_ID
                        // token.
                        tokenKVP = new java.util.HashMap();
                        tokenKVP.put("ACTIVATION_ID", activationId);
                        title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_ACTIVATION_ID);
                        String[] text = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_ACTIVATION_ID, tokenKVP);

                        new MessageDialog2(wizard,
                                title,
                                text);
                        logger.info("Invalid activation ID");
                    } else if (activationException.getErrorCode() == ClientErrorCode.NO_ACTIVATIONS_LEFT) {
                        title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.NO_ACTIVATIONS_REMAINING);
                        textPre = LicenseDialogText.getInstance().getText(LicenseDialogText.NO_ACTIVATIONS_REMAINING);
                        textPost = LicenseDialogText.getInstance().getText(LicenseDialogText.NO_ACTIVATIONS_REMAINING2);

                        new InfoDialog(wizard, title, textPre, textPost, activationId);
                        logger.info("No activations left");


                    }  else if(activationException.getErrorCode() == ClientErrorCode.UNKNOW_ERROR){
                         // Unknown errors put the exception message under ERROR_CODE; for failures
                         // wrapped in construct that message is the contact-support text.
                         tokenKVP = new java.util.HashMap();
                         logger.info("EPRegistrationWizardController unserved error code position 1: "+ activationException.getMessage());
                         tokenKVP.put("ERROR_CODE", activationException.getMessage());
                         title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED);
                         String[] text = LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, tokenKVP);
                        
                         new MessageDialog2(wizard,
                                title,
                                text);
                    } else if(activationException.getErrorCode() == ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER) {
                        logger.info("Can not connect to license server");
                            title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER_CLIENT_UNSERVED);
                            String[] text = LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER_CLIENT_UNSERVED);

                            new MessageDialog2(wizard,
                                title,
                                text);
                    } else if(activationException.getErrorCode() == ClientErrorCode.SERVED_LICENSE_USED_FOR_UNSERVED) {
                                    logger.info("Served license used for unserved");
                                title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.SERVED_LICENSE_USED_FOR_UNSERVED);
                                String[] text = LicenseDialogText.getInstance().getText(LicenseDialogText.SERVED_LICENSE_USED_FOR_UNSERVED);
                                new MessageDialog2(wizard,
                                    title,
                                    text);
                            }else{
                        // Any remaining code uses the same unknown-error dialog, with the code's
                        // string form under ERROR_CODE instead of the message.
                        tokenKVP = new java.util.HashMap();
                        logger.info("EPRegistrationWizardController unserved error code position 1: "+ activationException.getErrorCode().toString());
                        tokenKVP.put("ERROR_CODE", activationException.getErrorCode().toString());
                        title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED);
                        String[] text = LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, tokenKVP);
                        
                        new MessageDialog2(wizard,
                                title,
                                text);
                    }

                }
            } catch (WizardException ex) {
            }
        }
    }

    /**
     * Only schedules the unlicensed-product dialog on the event thread, owned by the product
     * frame; its finished step does nothing.
     */
    private class UnlicensedStateWorker extends SwingWorker {

        public UnlicensedStateWorker() {
        }

        @Override
        public Object construct() throws Exception {
            try {


                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            new UnlicensedProductDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame());
                        } catch (WindowException ex) {
                        }
                    }
                });

            } catch (WizardException ex) {
            }
            return null;
        }

        @Override
        public void finished() {
        }
    }
}
