/*
 * Holds process-wide licensing state in one lazily created shared instance: product and license
 * properties, served-model and beta flags, the current build, user information and the served
 * license. Configuration code sets this state, and the rest of the licensing layer reads it. The
 * constructor creates the user information and three event broadcasters once, so listeners
 * registered through the instance last for the process. Listener registration and removal use the
 * licensable feature from productProperties, so setProperties or setServerProperties must run
 * before them. Key-guarded variants compare a caller string with the SHA256 result of the secure
 * key and report good or bad through a Result. Caught LicensingExceptions are ignored, and
 * value-returning methods then yield null or false.
 */
package com.bradania.licensing;

import com.bradania.licensing.antipiracy.Result;
import com.bradania.licensing.config.LicensableProductProperties;
import com.bradania.licensing.config.LicenseProperties;
import com.bradania.licensing.event.EPLicenseStateChangeListener;
import com.macrovision.flexlm.License;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import unnamed.ApplicationExitBroadcaster;
import unnamed.AppBuild;
import unnamed.ClientServerProperties;
import unnamed.EpLogger;
import unnamed.LicenseControllers;
import unnamed.LicenseMenu;
import unnamed.LicenseStateListenerRegistry;
import unnamed.LicenseTypeChangeBroadcaster;
import unnamed.LicenseUtils;
import unnamed.LicensingException;
import unnamed.LicensingMenu;
import unnamed.RegisteredUserInformation;
import unnamed.SecureKeyHolder;
import unnamed.SystemInformation;

public class LicensePropertyManager {

    /**
     * Assigned by getInstance on its first call; being public and non-final, it can also be
     * replaced directly by other code.
     */
    public static LicensePropertyManager instance;
    private LicenseStateListenerRegistry licenseStateChangeEventManager;
    private LicenseTypeChangeBroadcaster licenseTypeChangeEventManager;
    private ApplicationExitBroadcaster applicationExitEventManager;
    private LicensableProductProperties productProperties;
    private LicenseProperties licenseProperties;
    private RegisteredUserInformation userInfo;
    private ClientServerProperties clientServerProperties;
    private License servedLicense;
    private AppBuild currentApplicationBuild;
    private boolean forServedModel;
    private String wizardImageName;
    private boolean forBetaRelease;
    private boolean demoActivated;
    private boolean productLicensed;
    private List<String> productFeatures = new ArrayList<String>();
    private String productDisplayName;

    /**
     * Private, so instances come only from getInstance; the three broadcasters created here are
     * never replaced by any method shown.
     */
    private LicensePropertyManager() {
        logger.debug("LicensePropertyManager constructor");
        userInfo = new RegisteredUserInformation();
        // userInfo starts with a SystemInformation attached; setUserInfo can later replace the
        // whole object.
        userInfo.setSystemInfo(new SystemInformation());
        licenseStateChangeEventManager = new LicenseStateListenerRegistry();
        licenseTypeChangeEventManager = new LicenseTypeChangeBroadcaster();
        applicationExitEventManager = new ApplicationExitBroadcaster();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so state set
     * by one caller is seen by all.
     */
    public static LicensePropertyManager getInstance() {
        System.out.println("LicensePropertyManager getInstance");
        if (instance == null) {
            logger.info("Upgraded implementation");
            instance = new LicensePropertyManager();
        }
        return instance;
    }

    /**
     * Sets both product and license properties; setServerProperties also writes productProperties,
     * so whichever of the two runs last wins.
     */
    public void setProperties(LicensableProductProperties productProperties, LicenseProperties licenseProperties) {
        try {
            System.out.println("LicensePropertyManager setProperties");
            this.productProperties = productProperties;
            this.licenseProperties = licenseProperties;
        } catch (LicensingException ex) {
        }
    }

    /**
     * Served-model counterpart of setProperties; licenseProperties is left as it was.
     */
    public void setServerProperties(LicensableProductProperties productProperties, ClientServerProperties clientServerProperties) {
        try {
            this.productProperties = productProperties;
            this.clientServerProperties = clientServerProperties;
        } catch (LicensingException ex) {
        }
    }

    public ClientServerProperties getClientServerProperties() {
        return clientServerProperties;
    }

    /**
     * Decides which menu class getLicenseMenu builds; LicensingConfigurationFactory sets it to the
     * inverse of its purchasedMode.
     */
    public boolean isForServedModel() {
        return forServedModel;
    }

    public void setIsForServedModel(boolean forServedModel) {
        try {
            this.forServedModel = forServedModel;
        } catch (LicensingException ex) {
        }
    }

    public boolean isForBetaRelease() {
        return forBetaRelease;
    }

    public void setIsforBetaRelease(boolean forBetaRelease) {
        try {
            this.forBetaRelease = forBetaRelease;
        } catch (LicensingException ex) {
        }
    }

    public void setDemoActivated(boolean demoActivated) {
        try {
            this.demoActivated = demoActivated;
        } catch (LicensingException ex) {
        }
    }

    public boolean getDemoActivated() {
        return demoActivated;
    }

    public boolean getIsProductLicensed() {
        return productLicensed;
    }

    public void setIsProductLicensed(boolean productLicensed) {
        try {
            this.productLicensed = productLicensed;
        } catch (LicensingException ex) {
        }
    }

    public RegisteredUserInformation getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RegisteredUserInformation userInfo) {
        try {
            this.userInfo = userInfo;
        } catch (LicensingException ex) {
        }
    }

    public AppBuild getCurrentApplicationBuild() {
        return currentApplicationBuild;
    }

    public void setCurrentApplicationBuild(AppBuild currentApplicationBuild) {
        try {
            this.currentApplicationBuild = currentApplicationBuild;
        } catch (LicensingException ex) {
        }
    }

    /**
     * Builds a new menu on each call, a LicensingMenu for the served model and a LicenseMenu
     * otherwise; null is returned only when construction raises LicensingException.
     */
    public JMenu getLicenseMenu() {
        try {
            if (isForServedModel()) {
                return new LicensingMenu();
            } else {
                return new LicenseMenu();
            }
        } catch (LicensingException ex) {
        }
        return null;
    }

    public LicensableProductProperties getProductProperties() {
        return productProperties;
    }

    public License getServedLicense() {
        return servedLicense;
    }

    public void setServedLicense(License servedLicense) {
        try {
            this.servedLicense = servedLicense;
        } catch (LicensingException ex) {
        }
    }

    public LicenseProperties getLicenseProperties() {
        return licenseProperties;
    }

    public LicenseStateListenerRegistry getLicenseStateChangeEventManager() {
        return licenseStateChangeEventManager;
    }

    /**
     * Registers under the feature of the current product properties; if productProperties is still
     * null, getLicensableFeature throws a NullPointerException that this catch does not handle.
     */
    public void addLicenseStateChangeListener(EPLicenseStateChangeListener listener) {
        try {
            licenseStateChangeEventManager.addLicenseStateChangeListener(listener, productProperties.getLicensableFeature());
        } catch (LicensingException ex) {
        }
    }

    /**
     * Registers only when key is non-null and compareTo finds it equal to the SHA256 string of the
     * controller's secure key; the status is then good, otherwise bad with no registration. A null
     * key gives bad, not an exception.
     */
    public Result addLicenseStateChangeListener(String key, EPLicenseStateChangeListener listener) {
        try {
            Result result = new Result();
            LicenseUtils licenseUtils = new LicenseUtils();
            if (key != null && key.compareTo(licenseUtils.SHA256(SecureKeyHolder.getSecureKeyController().getSecureKey())) == 0) {
                result.setStatus(Result.good);
                licenseStateChangeEventManager.addLicenseStateChangeListener(listener, productProperties.getLicensableFeature());
            } else {
                result.setStatus(Result.bad);
            }
            return result;
        } catch (LicensingException ex) {
        }
        return null;
    }

    /**
     * Removal looks up the same feature as registration, so a listener added before
     * productProperties changed is removed against the new feature.
     */
    public void removeLicenseStateChangeListener(EPLicenseStateChangeListener listener) {
        try {
            licenseStateChangeEventManager.removeLicenseStateChangeListener(listener, productProperties.getLicensableFeature());
        } catch (LicensingException ex) {
        }
    }

    public LicenseTypeChangeBroadcaster getLicenseTypeChangeEventManager() {
        return licenseTypeChangeEventManager;
    }

    public ApplicationExitBroadcaster getApplicationExitEventManager() {
        return applicationExitEventManager;
    }

    public void checkLicense() {
        try {
            LicenseControllers.getLicenseStateController().checkLicense();
        } catch (LicensingException ex) {
        }
    }

    /**
     * Same key test as the keyed addLicenseStateChangeListener; the license check runs only on a
     * match, and null is returned if LicensingException is raised.
     */
    public Result checkLicense(String key) {
        try {
            Result result = new Result();
            LicenseUtils licenseUtils = new LicenseUtils();
            if (key != null && key.compareTo(licenseUtils.SHA256(SecureKeyHolder.getSecureKeyController().getSecureKey())) == 0) {
                result.setStatus(Result.good);
                LicenseControllers.getLicenseStateController().checkLicense();
            } else {
                result.setStatus(Result.bad);
            }
            return result;
        } catch (LicensingException ex) {
        }
        return null;
    }
    
    /**
     * Passes the key through unchanged; false is returned if LicensingException is raised.
     */
    public boolean checkTrustedStorage(String key) {
        try {
            return LicenseControllers.getLicenseStateController().checkTrustedStorage(key);
        } catch (LicensingException ex) {
        }
        return false;
    }

    private static final EpLogger.LoggerWrapper logger;

    static {
        // A temporary is needed because a static final field must be definitely assigned exactly
        // once; if createLogger throws, logger stays null.
        EpLogger.LoggerWrapper temp = null;
        try {
            temp = EpLogger.getInstance().createLogger(LicensePropertyManager.class.getCanonicalName());
        } catch (LicensingException e) {
        }
        logger = temp;
    }

    public String getWizardImageName() {
        return wizardImageName;
    }

    public void setWizardImageName(String wizardImageName) {
        try {
            this.wizardImageName = wizardImageName;
        } catch (LicensingException ex) {
        }
    }

    /**
     * Returns the live list, starting as an empty ArrayList; setProductFeatures replaces it
     * wholesale.
     */
    public List getProductFeatures() {
        return productFeatures;
    }

    public void setProductFeatures(List productFeatures) {
        try {
            this.productFeatures = productFeatures;
        } catch (LicensingException ex) {
        }
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        try {
            this.productDisplayName = productDisplayName;
        } catch (LicensingException ex) {
        }
    }
    
    /**
     * Returns the controller's anchor as a Result, while getSecureAnchor reads a String anchor
     * from the controller's storage object.
     */
    public Result getAnchor() {
        try {
            return SecureKeyHolder.getSecureKeyController().getAnchor();
        } catch (LicensingException ex) {
        }
        return null;
    }

    public String getSecureAnchor() {
        try {
            return SecureKeyHolder.getSecureKeyController().getSecureKeyStorage().getAnchor();
        } catch (LicensingException ex) {
        }
        return null;
    }

    /**
     * Writes through the controller's storage object; the keyed checks hash the controller's own
     * getSecureKey result, a separate call.
     */
    public void setSecureKey(String secureKey) {
        try {
            SecureKeyHolder.getSecureKeyController().getSecureKeyStorage().setSecureKey(secureKey);
        } catch (LicensingException ex) {
        }
    }

    public String getSecureKey() {
        try {
            return SecureKeyHolder.getSecureKeyController().getSecureKeyStorage().getSecureKey();
        } catch (LicensingException ex) {
        }
        return null;
    }
}
