package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.trustedstorage.JNIActivator;

import org.apache.axis2.client.Options;

/**
 * Base of the licensing controllers. The first subclass constructed builds the shared web service
 * client, and later ones reuse it.
 */
public abstract class LicenseServiceBase {

  // LoggerFactory. This is used for all the Logging
  private static final EpLogger.LoggerWrapper logger;

  /**
	 * Native activator shared by the controllers for the license information.
	 */
	static public final JNIActivator jniActivator;
	
	//The web service client to communicate with the webservice
    public static LicensingServiceStub webServiceClient = null;
    
    //Whether we are running on Mac OS X
    public static boolean isMacOs = false;
    
    /**
     * Logger, activator and OS flag are set in one try. On LicenseServiceException, everything not
     * yet assigned stays null, and isMacOs stays false.
     */
    static
    {
        EpLogger.LoggerWrapper createdLogger = null;
        JNIActivator createdActivator = null;
        try {
            createdLogger = EpLogger.getInstance().createLogger(LicenseServiceBase.class);
            createdActivator = new JNIActivator();
            isMacOs = (System.getProperty("os.name").toLowerCase().startsWith("mac os x"));
        } catch (LicenseServiceException initException) {
        }
        // The finals are assigned after the try so each gets exactly one assignment on every path.
        logger = createdLogger;
        jniActivator = createdActivator;
    }
    
    public LicenseServiceBase()  {
      // If the server name lookup or the stub constructor throws, the client stays null and the
      // next subclass constructor tries again.
      if (webServiceClient == null) {
        try {
          String serverName = LicensePropertyManager.getInstance().getProductProperties().getServerName();
          String wsdlUrl =
              "https://" + serverName
                  + "/EPProductLicenseSecuredService/EPProductLicenseSecuredService.asmx";
          
          webServiceClient = new LicensingServiceStub(wsdlUrl);
          Options options = webServiceClient._getServiceClient().getOptions();
          // Sets the timeout to 300 seconds for the web service
          options.setProperty("SO_TIMEOUT", new Integer(300000));
          AxisOptionsAdapter axisOptionsAdapter = new AxisOptionsAdapter(options);
          
          // Get the User/Password from the app entry
          String epUsername = "";
          String epPassword = "";
          
          String appEntry = CryptoHelper.getAppEntry();
          // The entry holds username and password separated by whitespace, e.g. "user pass" gives
          // "user" and "pass". With fewer than two parts, both stay empty.
          if (appEntry != null && appEntry.length() > 1) {
            String[] st = appEntry.split("\\s");
            
            if(st.length > 1) {
                epUsername = st[0].trim();
                epPassword = st[1].trim();
            }
            
          }
          
          axisOptionsAdapter.setUsername(epUsername);
          axisOptionsAdapter.setPassword(epPassword);
        } catch (Exception ex) {
          logger.error("Exception occured while establishing the connection", ex);
        }
      }
    }
}
