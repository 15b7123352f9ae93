/*
 * Loads a licensing properties file and turns it into the shared LicensePropertyManager state. The
 * constructor reads the file from the class path when its name starts with "com" and from the file
 * system otherwise, then initialize builds features, file names, product properties and build
 * details from named keys. purchasedMode picks between a purchased setup, with purchased and demo
 * features plus license properties, and a served setup, with one served feature plus client-server
 * properties. Keys absent from the file come through as null values. The loaded Properties and the
 * primary feature stay readable after construction.
 */
package com.bradania.licensing;

import com.bradania.licensing.config.LicensableFeature;
import com.bradania.licensing.config.LicensableProductProperties;
import com.bradania.licensing.config.LicenseProperties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFrame;

import unnamed.AppBuild;
import unnamed.ClientServerProperties;
import unnamed.EpLogger;
import unnamed.LoggerConfigurationException;
import unnamed.ShortCodeFileNames;

public class LicensingConfigurationFactory {

    private final static EpLogger.LoggerWrapper logger;
    static {
        EpLogger.LoggerWrapper temp = null;
        try {
            // If createLogger throws, logger stays null.
            temp = EpLogger.getInstance().createLogger(LicensingConfigurationFactory.class);
        } catch (LoggerConfigurationException e) {
        }
        logger=temp;
    }

    private Properties properties;
    private boolean purchasedMode;
    private JFrame parentFrame;
    private LicensableFeature feature;

    /**
     * purchasedMode true gives the purchased-plus-demo setup; false gives the served setup.
     */
    public LicensingConfigurationFactory(String fileName, JFrame parentFrame, boolean purchasedMode) {
        try {
            properties = new Properties();
            // A name such as com/example/licensing.properties is resolved by the class loader; any
            // other name, absolute or relative, is opened as a file.
            if (fileName.startsWith("com")) {
                // getResourceAsStream returns null for a missing resource, and Properties.load
                // then throws NullPointerException, which the IOException handler does not catch.
                InputStream in = LicensingConfigurationFactory.class.getClassLoader().getResourceAsStream(fileName);
                properties.load(in);
            } else {
                properties.load(new FileInputStream(fileName));
            }
            // Both fields are set before initialize because it reads purchasedMode and
            // parentFrame.
            this.parentFrame = parentFrame;
            this.purchasedMode = purchasedMode;
            initialize();
        } catch (IOException ex) {

            // On an IOException, initialize is skipped, feature stays null and the shared manager
            // receives nothing from this file.
            logger.exception(ex);
        }
    }

    private final void initialize() {
        String applicationVersion = properties.getProperty(APPLICATION_VERSION_KEY);
        String productDisplayName = properties.getProperty(PRODUCT_DISPLAY_NAME_KEY);
        LicensableFeature demoFeature = null;
        // Set before anything else, so the served flag is always the inverse of purchasedMode.
        LicensePropertyManager.getInstance().setIsForServedModel(!purchasedMode);
        if (purchasedMode) {
            feature = new LicensableFeature(
                    properties.getProperty(PURCHASED_FEATURE_NAME_KEY),
                    properties.getProperty(PURCHASED_FEATURE_VERSION_KEY),
                    properties.getProperty(PURCHASED_PRODUCT_NAME_KEY),
                    properties.getProperty(PURCHASED_PRODUCT_VERSION_KEY),
                    applicationVersion,
                    productDisplayName);
            
            //Demo version of the feature
            demoFeature = new LicensableFeature(
                    properties.getProperty(DEMO_FEATURE_NAME_KEY),
                    properties.getProperty(DEMO_FEATURE_VERSION_KEY),
                    properties.getProperty(DEMO_PRODUCT_NAME_KEY),
                    properties.getProperty(DEMO_PRODUCT_VERSION_KEY),
                    applicationVersion,
                    productDisplayName);
        } else {
            // Served mode builds no demo feature, so demoFeature stays null.
            feature = new LicensableFeature(
                    properties.getProperty(SERVED_FEATURE_NAME_KEY),
                    properties.getProperty(SERVED_FEATURE_VERSION_KEY),
                    properties.getProperty(SERVED_PRODUCT_NAME_KEY),
                    properties.getProperty(SERVED_PRODUCT_VERSION_KEY),
                    applicationVersion,
                    productDisplayName);
        }
        String productPropertiesDirectoryName;
        // Case-insensitive prefix test: "Mac OS X" selects the Mac directory, while every other
        // system, including Linux, uses the Windows directory key.
        if (System.getProperty("os.name").toLowerCase().startsWith("mac os x")) {
            productPropertiesDirectoryName = properties.getProperty(LICENSING_FILE_DIRECTORY_MAC_KEY);
        } else {
            productPropertiesDirectoryName = properties.getProperty(LICENSING_FILE_DIRECTORY_WINDOWS_KEY);
        }
        // The directory is passed with the short-code, demo short-code, demo-acquired and
        // properties file names.
        ShortCodeFileNames shortCodeFileNames = new ShortCodeFileNames(
                productPropertiesDirectoryName,
                properties.getProperty(SHORT_CODE_FILE_NAME_KEY),
                properties.getProperty(SHORT_CODE_FILE_NAME_DEMO_KEY),
                properties.getProperty(DEMO_ACQUIRED_FILE_NAME_KEY),
                properties.getProperty(PROPERTIES_FILE_NAME_KEY));

        if (purchasedMode) {
            LicensableProductProperties licensableProductProperties = new LicensableProductProperties(
                    parentFrame,
                    feature,
                    demoFeature,
                    properties.getProperty(LICENSE_SERVER_NAME_KEY),
                    properties.getProperty(PURCHASE_URL_KEY),
                    properties.getProperty(DEMO_URL_KEY),
                    properties.getProperty(ACTIVATION_ID_RECOVER_URL_KEY),
                    shortCodeFileNames);

            // License properties are built from the properties file name that ShortCodeFileNames
            // returns.
            LicensePropertyManager.getInstance().setProperties(
                    licensableProductProperties,
                    new LicenseProperties(shortCodeFileNames.getPropertiesFileName()));
        } else {
            // Served product properties carry only the frame and feature; the demo feature, server
            // name, URLs and file names are null.
            LicensableProductProperties licensableProductProperties = new LicensableProductProperties(
                    parentFrame,
                    feature,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // The directory is concatenated without a separator, so "C:/Lic/" gives
            // "C:/Lic/EPClientServerProperties.properties"; a missing directory key yields a path
            // starting with "null".
            ClientServerProperties clientServerProperties = new ClientServerProperties(productPropertiesDirectoryName + "EPClientServerProperties.properties");
            LicensePropertyManager.getInstance().setServerProperties(
                    licensableProductProperties,
                    clientServerProperties);
        }

        LicensePropertyManager.getInstance().setWizardImageName(properties.getProperty(WIZARD_IMAGE_NAME_KEY));

        // Name, version and build number come straight from the file and may each be null.
        AppBuild appBuild = new AppBuild();
        appBuild.setApplicationName(properties.getProperty(APPLICATION_NAME_KEY));
        appBuild.setApplicationVersion(applicationVersion);
        appBuild.setBuildNumber(properties.getProperty(APPLICATION_BUILD_NUMBER_KEY));
        LicensePropertyManager.getInstance().setCurrentApplicationBuild(appBuild);

        // "True" or "TRUE" gives true, any other value such as "yes" gives false, and a missing
        // key leaves the flag as it was.
        if (properties.getProperty(BETA_RELEASE_KEY) != null) {
            LicensePropertyManager.getInstance().setIsforBetaRelease(properties.getProperty(BETA_RELEASE_KEY).toUpperCase().equals("TRUE"));
        }

        LicensePropertyManager.getInstance().setProductDisplayName(productDisplayName);
    }

    public LicensableFeature getFeature() {
        return feature;
    }

    /**
     * Returns the live Properties object, not a copy.
     */
    public Properties getLicenseProperties() {
        return properties;
    }

    /**
     * Names of the keys read from the loaded properties file.
     */
    private static final String PURCHASE_URL_KEY = "PURCHASE_URL";
    private static final String DEMO_URL_KEY = "DEMO_URL";
    private static final String ACTIVATION_ID_RECOVER_URL_KEY = "ACTIVATION_ID_RECOVER_URL";
    private static final String LICENSING_FILE_DIRECTORY_WINDOWS_KEY = "LICENSING_FILE_DIRECTORY_WINDOWS";
    private static final String LICENSING_FILE_DIRECTORY_MAC_KEY = "LICENSING_FILE_DIRECTORY_MAC";
    private static final String SHORT_CODE_FILE_NAME_KEY = "SHORT_CODE_FILE_NAME";
    private static final String SHORT_CODE_FILE_NAME_DEMO_KEY = "SHORT_CODE_FILE_NAME_DEMO";
    private static final String DEMO_ACQUIRED_FILE_NAME_KEY = "DEMO_ACQUIRED_FILE_NAME";
    private static final String PROPERTIES_FILE_NAME_KEY = "PROPERTIES_FILE_NAME";

    private static final String PURCHASED_FEATURE_NAME_KEY = "PURCHASED_FEATURE_NAME";
    private static final String PURCHASED_FEATURE_VERSION_KEY = "PURCHASED_FEATURE_VERSION";
    private static final String PURCHASED_PRODUCT_NAME_KEY = "PURCHASED_PRODUCT_NAME";
    private static final String PURCHASED_PRODUCT_VERSION_KEY = "PURCHASED_PRODUCT_VERSION";

    private static final String DEMO_FEATURE_NAME_KEY = "DEMO_FEATURE_NAME";
    private static final String DEMO_FEATURE_VERSION_KEY = "DEMO_FEATURE_VERSION";
    private static final String DEMO_PRODUCT_NAME_KEY = "DEMO_PRODUCT_NAME";
    private static final String DEMO_PRODUCT_VERSION_KEY = "DEMO_PRODUCT_VERSION";

    private static final String SERVED_FEATURE_NAME_KEY = "SERVED_FEATURE_NAME";
    private static final String SERVED_FEATURE_VERSION_KEY = "SERVED_FEATURE_VERSION";
    private static final String SERVED_PRODUCT_NAME_KEY = "SERVED_PRODUCT_NAME";
    private static final String SERVED_PRODUCT_VERSION_KEY = "SERVED_PRODUCT_VERSION";
    private static final String APPLICATION_VERSION_KEY = "APPLICATION_VERSION";
    private static final String PRODUCT_DISPLAY_NAME_KEY = "PRODUCT_DISPLAY_NAME";
    private static final String APPLICATION_NAME_KEY = "APPLICATION_NAME";
    private static final String APPLICATION_BUILD_NUMBER_KEY = "APPLICATION_BUILD_NUMBER";
    private static final String LICENSE_SERVER_NAME_KEY = "LICENSE_SERVER_NAME";
    private static final String WIZARD_IMAGE_NAME_KEY = "WIZARD_IMAGE_NAME";
    private static final String BETA_RELEASE_KEY = "BETA_RELEASE";
}
