/*
 * Provides one shared reader built on PropertiesTextReader for the wizard text, plus a set of
 * public static String fields. A static block fills each field with a string equal to the field's
 * own name, so these fields carry their names as values when the class initializes, before any
 * instance exists. getInstance creates the reader on first use and hands back that same object
 * afterwards. getPropertiesFile returns the fixed resource path of the wizard text properties.
 */
package unnamed;

import com.bradania.ui.PropertiesTextReader;

/**
 * This class is used to read text from properties file.
 *
 */
public class WizardTextReader extends PropertiesTextReader  {
    /**
     * The single reader handed out by getInstance; it stays null until the first call.
     */
    private static WizardTextReader instance=null;
    //activation panel
    public static  String ACTIVATION_PANEL;
    /**
     * This and every other String field down to PROCESS_ASR_ACTIVATION_OFFLINE is public, static
     * and not final, and gets its value only in the static block below, e.g. this one becomes
     * "LICENSE_TYPE_CHOOSER".
     */
    public static  String LICENSE_TYPE_CHOOSER;
    public static  String DEMO_NO_CONNECTION;
    public static  String SUBSCRIPTION_NO_CONNECTION;
    public static  String DEMO_GET_ACTIVATION_ID;
    public static  String DEMO_GET_ACTIVATION_ID2;
    public static  String MANUAL_ACTIVATION_GET_ASR;
    public static  String MANUAL_ACTIVATION_GET_ASR_2;
    public static  String MANUAL_ACTIVATION_GET_ASR_NOTE;
    public static String MANUAL_RETURN_CONFIRMATION;
    public static String MANUAL_RETURN_CONFIRMATION_ONLINE;
    public static String MANUAL_RETURN_CONFIRMATION_ONLINE_FINISH;
    public static  String MANUAL_ACTIVATION_NO_ASR_FILE;
    public static  String MANUAL_ACTIVATION_NO_ASR_FILE_A;
    public static  String PROCESS_ASR;
    public static  String PROCESS_ASR_ACTIVATION;
    public static  String PROCESS_ASR2;
    public static  String PROCESS_ASR3;

    /**
     * From here down to KEY_FOR_MANUAL_DEACTIVATION_ONLINEDISPLAY the same rule applies: each
     * field ends up holding its own name as a string, e.g. "KEY_FOR_MANUAL_DEACTIVATION1".
     */
    public static  String KEY_FOR_MANUAL_DEACTIVATION;
    public static  String KEY_FOR_MANUAL_DEACTIVATION_OFFLINE;
    public static  String KEY_FOR_MANUAL_DEACTIVATION1;
    public static  String KEY_FOR_MANUAL_DEACTIVATION2;
    public static  String KEY_FOR_MANUAL_DEACTIVATION3;
    public static  String KEY_FOR_MANUAL_DEACTIVATION_INFO;
    public static  String KEY_FOR_MANUAL_DEACTIVATION_ONLINEDISPLAY;
    public static  String SYSTEM_INFORMATION_PANEL;

     /**
      * Assigned "SYSTEM_INFORMATION_PANEL2" in the static block, like its neighbours.
      */
     public static String SYSTEM_INFORMATION_PANEL2;
    public static  String PROCESS_MANUAL_DEACTIVATION;
    public static  String PROCESS_MANUAL_DEACTIVATION_OFFLINE;
    public static  String PROCESS_MANUAL_DEACTIVATION1;
    public static  String PROCESS_MANUAL_DEACTIVATION2;
    public static  String PROCESS_MANUAL_DEACTIVATION_OFFLINE2;
    public static  String PROCESS_MANUAL_DEACTIVATION3;
    public static  String PROCESS_MANUAL_DEACTIVATION4;
    public static  String MANUAL_REPAIR;
    public static  String MANUAL_REPAIR2;
    public static String MANUAL_REPAIR3;
    public static  String PERSONAL_INFO_PANEL;
    public static  String PERSONAL_INFO_PANEL_EMAIL_REQUEST;
    public static  String PERSONAL_INFO_PANEL_ADD_INFO_REQUEST;
    public static  String PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO;
    public static  String PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO_FIRST_TIME;
    public static  String ADDRESS_PANEL;
    public static  String CANCEL_REGISTRATION_CONFIRMATION;
    public static  String CANCEL_MANUAL_REPAIR_CONFIRMATION;
    public static  String CANCEL_MANUAL_DEACTIVATION_CONFIRMATION;
    public static String DEACTIVATIONPORTAL_INFORMATION;
    public static String DEACTIVATION_MANUAL_DEACTIVATIONKEY_LABEL;
    public static String DEACTIVATION_MANUAL_GUIDE_ANCHOR_TEXT;
    public static String DEACTIVATION_MANUAL_DEACTIVATION_KEY_TEXT;
    public static String PORTAL_INFORMATION;
    public static String YOUTUBE_VIDEO;


    /**
     * Despite its name this holds the string "MANUAL_ACTIVATION_YOUTUBE_URL", not an address;
     * YOUTUBE_VIDEO likewise holds "YOUTUBE_VIDEO".
     */
    public static String MANUAL_ACTIVATION_YOUTUBE_URL; 
    
    public static String SYSTEM_INFORMATION_PANEL_OFFLINE;
    public static String SYSTEM_INFORMATION_PANEL_ONLINE2;
    public static  String GET_ACTIVATION_RESPONSE_BUTTON;

    public static  String PROCESS_ASR2_ONLINE;
    public static String FORGOT_LICENSE_NUMBER_INFORMATION;
    
   /**
    * Last field set in the static block; a field added to this list needs a matching assignment
    * there, or it keeps its default of null.
    */
   public static String PROCESS_ASR_ACTIVATION_OFFLINE;
    static {
        // Runs once when the class is initialized, so reading any of these fields, even without
        // calling getInstance, already sees the assigned names.
        try {
            ACTIVATION_PANEL="ACTIVATION_PANEL";
            LICENSE_TYPE_CHOOSER="LICENSE_TYPE_CHOOSER";
            DEMO_NO_CONNECTION="DEMO_NO_CONNECTION";
            SUBSCRIPTION_NO_CONNECTION="SUBSCRIPTION_NO_CONNECTION";
            DEMO_GET_ACTIVATION_ID="DEMO_GET_ACTIVATION_ID";
            DEMO_GET_ACTIVATION_ID2="DEMO_GET_ACTIVATION_ID2";
            MANUAL_ACTIVATION_GET_ASR="MANUAL_ACTIVATION_GET_ASR";
             MANUAL_ACTIVATION_GET_ASR_2="MANUAL_ACTIVATION_GET_ASR_2";
             MANUAL_ACTIVATION_GET_ASR_NOTE="MANUAL_ACTIVATION_GET_ASR_NOTE";
             MANUAL_RETURN_CONFIRMATION="MANUAL_RETURN_CONFIRMATION";
              MANUAL_RETURN_CONFIRMATION_ONLINE="MANUAL_RETURN_CONFIRMATION_ONLINE";
               MANUAL_RETURN_CONFIRMATION_ONLINE_FINISH="MANUAL_RETURN_CONFIRMATION_ONLINE_FINISH";
             MANUAL_ACTIVATION_NO_ASR_FILE="MANUAL_ACTIVATION_NO_ASR_FILE";
             MANUAL_ACTIVATION_NO_ASR_FILE_A="MANUAL_ACTIVATION_NO_ASR_FILE_A";
             PROCESS_ASR="PROCESS_ASR";
              PROCESS_ASR_ACTIVATION="PROCESS_ASR_ACTIVATION";
             PROCESS_ASR2="PROCESS_ASR2";
             PROCESS_ASR3="PROCESS_ASR3";
             KEY_FOR_MANUAL_DEACTIVATION="KEY_FOR_MANUAL_DEACTIVATION";
             KEY_FOR_MANUAL_DEACTIVATION_OFFLINE="KEY_FOR_MANUAL_DEACTIVATION_OFFLINE";
             KEY_FOR_MANUAL_DEACTIVATION1="KEY_FOR_MANUAL_DEACTIVATION1";
             KEY_FOR_MANUAL_DEACTIVATION2="KEY_FOR_MANUAL_DEACTIVATION2";
             KEY_FOR_MANUAL_DEACTIVATION3="KEY_FOR_MANUAL_DEACTIVATION3";
             KEY_FOR_MANUAL_DEACTIVATION_INFO="KEY_FOR_MANUAL_DEACTIVATION_INFO";
             KEY_FOR_MANUAL_DEACTIVATION_ONLINEDISPLAY="KEY_FOR_MANUAL_DEACTIVATION_ONLINEDISPLAY";
             SYSTEM_INFORMATION_PANEL="SYSTEM_INFORMATION_PANEL";
                  SYSTEM_INFORMATION_PANEL2="SYSTEM_INFORMATION_PANEL2";
              PROCESS_MANUAL_DEACTIVATION="PROCESS_MANUAL_DEACTIVATION";
              PROCESS_MANUAL_DEACTIVATION_OFFLINE="PROCESS_MANUAL_DEACTIVATION_OFFLINE";
             PROCESS_MANUAL_DEACTIVATION1="PROCESS_MANUAL_DEACTIVATION1";
             PROCESS_MANUAL_DEACTIVATION2="PROCESS_MANUAL_DEACTIVATION2";
            PROCESS_MANUAL_DEACTIVATION_OFFLINE2="PROCESS_MANUAL_DEACTIVATION_OFFLINE2";
             PROCESS_MANUAL_DEACTIVATION3="PROCESS_MANUAL_DEACTIVATION3";
             PROCESS_MANUAL_DEACTIVATION4="PROCESS_MANUAL_DEACTIVATION4";
             MANUAL_REPAIR="MANUAL_REPAIR";
             MANUAL_REPAIR2="MANUAL_REPAIR2";
             MANUAL_REPAIR3="MANUAL_REPAIR3";
             PERSONAL_INFO_PANEL="PERSONAL_INFO_PANEL";
             PERSONAL_INFO_PANEL_EMAIL_REQUEST="PERSONAL_INFO_PANEL_EMAIL_REQUEST";
             PERSONAL_INFO_PANEL_ADD_INFO_REQUEST="PERSONAL_INFO_PANEL_ADD_INFO_REQUEST";
             PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO="PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO";
             PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO_FIRST_TIME="PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO_FIRST_TIME";
             ADDRESS_PANEL="ADDRESS_PANEL";
             CANCEL_REGISTRATION_CONFIRMATION="CANCEL_REGISTRATION_CONFIRMATION";
             CANCEL_MANUAL_REPAIR_CONFIRMATION="CANCEL_MANUAL_REPAIR_CONFIRMATION";
             CANCEL_MANUAL_DEACTIVATION_CONFIRMATION="CANCEL_MANUAL_DEACTIVATION_CONFIRMATION";
             DEACTIVATIONPORTAL_INFORMATION="DEACTIVATIONPORTAL_INFORMATION";
             DEACTIVATION_MANUAL_DEACTIVATIONKEY_LABEL="DEACTIVATION_MANUAL_DEACTIVATIONKEY_LABEL";
             DEACTIVATION_MANUAL_GUIDE_ANCHOR_TEXT="DEACTIVATION_MANUAL_GUIDE_ANCHOR_TEXT";
             DEACTIVATION_MANUAL_DEACTIVATION_KEY_TEXT="DEACTIVATION_MANUAL_DEACTIVATION_KEY_TEXT";
             PORTAL_INFORMATION="PORTAL_INFORMATION";
             YOUTUBE_VIDEO="YOUTUBE_VIDEO";
             
             MANUAL_ACTIVATION_YOUTUBE_URL="MANUAL_ACTIVATION_YOUTUBE_URL";
             SYSTEM_INFORMATION_PANEL_OFFLINE="SYSTEM_INFORMATION_PANEL_OFFLINE";
              SYSTEM_INFORMATION_PANEL_ONLINE2="SYSTEM_INFORMATION_PANEL_ONLINE2";
             GET_ACTIVATION_RESPONSE_BUTTON="GET_ACTIVATION_RESPONSE_BUTTON";
             PROCESS_ASR2_ONLINE="PROCESS_ASR2_ONLINE";
             FORGOT_LICENSE_NUMBER_INFORMATION="FORGOT_LICENSE_NUMBER_INFORMATION";
              PROCESS_ASR_ACTIVATION_OFFLINE="PROCESS_ASR_ACTIVATION_OFFLINE";
        } catch (PropertyLoadException ex) {
        }
    }
    /**
     * Creates the reader on the first call and returns that same object on later calls; the static
     * fields do not depend on it.
     */
    public static WizardTextReader getInstance(){
        if (instance==null)
             instance = new WizardTextReader();
        return instance;
    }

    /**
     * Returns a fixed slash-separated path to the wizard text properties resource; the same path
     * is returned on every call.
     */
    public String getPropertiesFile() {
        return "com/bradania/licensing/properties/wizard_text.properties";
    }

}
