/*
 * Validates a desktop product's license. It checks out a licensed or demo feature through a native
 * activator, maps the outcome to a LicenseType and a client error code, stores results in the
 * shared LicensePropertyManager properties and notifies state and type listeners. checkLicense
 * either starts CheckoutWorker directly or, on Mac when the FNPService permission check fails,
 * first runs FnpPermissionWorker; workerCallBack then starts the same checkout.
 * CheckoutWorker.construct calls checkOut2, which consults getLastKnownLicenseType and
 * doesTSNeedToBeRepaired before checkOutForWindows, and records a state and an error that finished
 * turns into dialogs and notifications. For a stand-alone demo, finished starts one RecheckWorker
 * that repeatedly calls recheckLicenseState, while the served model uses performServedCheckout and
 * checkInServedLicense. Shared state includes pendingDaysRemaining, recheckWorker, demoRepairShown
 * and the static loggerReady flag, which finished turns from true to false.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.config.LicensableFeature;
import com.bradania.licensing.config.LicenseProperties;
import com.bradania.ui.SwingWorker;
import com.macrovision.flexlm.FeatureSpecifier;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.License;
import com.macrovision.flexlm.LicenseSource;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.xml.rpc.ServiceException;

import org.apache.axis2.AxisFault;

/**
 * Implements WorkerCallback so that checkLicense can hand the manager itself to
 * FnpPermissionWorker as the listener for the permission step.
 */
public class LicenseManager
  extends LicenseServiceBase
  implements WorkerCallback
{
  /**
   * Created once in the static initializer and read by the inner workers through getLogger; it
   * stays null if createLogger throws.
   */
  private static EpLogger.LoggerWrapper LOG;
  /**
   * True only after the logger was created. CheckoutWorker.finished also treats it as a first-run
   * flag: while it is true the licensed dialog and some subscription reminders are suppressed, and
   * finished flips it to false, so later checkouts show them.
   */
  private static boolean loggerReady = false;
  /**
   * Days remaining held here when no LicenseProperties exist yet (checkOutForWindows) or for a
   * served feature line (checkOutForMac); showLicenseState hands it to the borrowed-license
   * dialog, and -1 stands until one of those paths sets it.
   */
  private int pendingDaysRemaining = -1;
  
  static
  {
    // If createLogger throws LicenseServiceException, the exception is swallowed, LOG stays null
    // and loggerReady stays false.
    try
    {
      LOG = EpLogger.getInstance().createLogger(LicenseManager.class);
      loggerReady = true;
    }
    catch (LicenseServiceException ex) {}
  }
  
  /**
   * Holds at most one worker per manager: finished creates one only while this is null, and
   * recheckLicenseState interrupts it when the demo needs repair.
   */
  private RecheckWorker recheckWorker = null;
  /**
   * Latched to true by recheckLicenseState and never cleared in this class.
   */
  private boolean demoRepairShown = false;
  
  /**
   * Set by FnpPermissionWorker on the Mac permission path; null until then.
   */
  public AdminPasswordDialog fnpDialog;
  
  /**
   * The body is empty, so only the implicit LicenseServiceBase constructor runs; AxisFault is
   * declared because that call can raise it.
   */
  public LicenseManager()
    throws AxisFault
  {}
  
  /**
   * Opens the dialog that matches lType against the product frame. Types other than unlicensed,
   * licensed, demo and served open nothing, so a SUBSCRIPTION_STATE passed from finished shows no
   * dialog here.
   */
  public void showLicenseState(LicenseType lType)
  {
    if (lType == LicenseType.UNLICENSED_STATE)
    {
      new UnlicensedProductDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame());
      LOG.info("Unlicensed state dialog");
    }
    else if (lType == LicenseType.LICENSED_STATE)
    {
      try
      {
        LOG.info("Licensed state dialog");
        // A controller failure is only logged, and no dialog appears.
        LicenseControllers.getActivationInformationController().showActivationDetails();
      }
      catch (AxisFault ex)
      {
        LOG.error("Licensed state dialog", ex);
      }
    }
    else if (lType == LicenseType.DEMO_STATE)
    {
      // Demo reads the days stored in LicenseProperties, while the served case below uses
      // pendingDaysRemaining, which may still be -1.
      new DemoStatusDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), LicensePropertyManager.getInstance().getLicenseProperties().getDaysRemaining());
    }
    else if (lType == LicenseType.SERVED_STATE)
    {
      new BorrowedLicenseDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), this.pendingDaysRemaining);
    }
  }
  
  /**
   * Returns true only when the native fulfillment ID for productID begins with "SC". A
   * LicenseServiceException also yields false, so false does not tell a failed lookup apart from
   * another prefix.
   */
  public boolean wasLicenseActivatedManually(String productID, boolean usePreferences)
  {
    try
    {
      String fulfillmentID = jniActivator.getFulfillmentIDForProductID(productID, usePreferences);
      if (fulfillmentID.startsWith("SC")) {
        return true;
      }
      return false;
    }
    catch (LicenseServiceException exp) {}
    return false;
  }
  
  /**
   * Entry point for validation. The full stack trace is logged so each call site can be traced. On
   * the Mac permission path the checkout is deferred until workerCallBack; otherwise
   * CheckoutWorker starts at once with the product feature and the demo feature as fallback.
   */
  public void checkLicense()
  {
    LOG.info("Check License called");
    String st = Arrays.toString(Thread.currentThread().getStackTrace());
    LOG.info("checkLicense() MMX Logger licenseValidated stacktrace: " + st);
    FnpPermissionManager fnpPermManager = new FnpPermissionManager();
    // Because && short-circuits, verifyFNPServicePermission is evaluated only when os.name begins
    // with "Mac".
    if ((System.getProperty("os.name").startsWith("Mac")) && (!fnpPermManager.verifyFNPServicePermission()))
    {
      LOG.info("It is Mac and FNPService permission is incorrect");
      new FnpPermissionWorker(this).start();
    }
    else
    {
      LOG.info("It is not Mac and or FNPService permission is correct");
      LicensableFeature product = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature();
      LicensableFeature demo = LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature();
      CheckoutWorker worker = new CheckoutWorker(product, demo);
      worker.start();
    }
  }
  
  @Override
  public void workerCallBack()
  {
    try
    {
      LOG.info("FNPPermission change done : workerCallback called");
      LicensableFeature product = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature();
      LicensableFeature demo = LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature();
      CheckoutWorker worker = new CheckoutWorker(product, demo);
      worker.start();
    }
    catch (LicenseServiceException ex) {}
  }
  
  /**
   * Returns true only when the native trusted-storage flag for prodID is 0; any other flag or a
   * LicenseServiceException gives false.
   */
  public boolean checkTrustedStorage(String prodID)
  {
    try
    {
      int tsFlag = jniActivator.getTrustedStorageFlag(prodID);
      if (tsFlag == 0) {
        return true;
      }
      return false;
    }
    catch (LicenseServiceException exp) {}
    return false;
  }
  
  /**
   * Called by RecheckWorker and synchronized so that overlapping calls on one manager run one at a
   * time. It acts only while the stored type is DEMO_STATE: it re-runs checkOut2 on the demo
   * feature and, on a failure, downgrades to UNLICENSED_STATE and notifies listeners. After that
   * downgrade, later calls find a non-demo type and return true without checking anything.
   */
  public synchronized boolean recheckLicenseState(LicenseType lt)
  {
    LOG.info("Re-checklicense state called");
    boolean returnValue = true;
    LicenseType recheckLicenseType = LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType();
    ClientErrorCode clientErrorCode = ClientErrorCode.NO_ERROR;
    if (recheckLicenseType == LicenseType.DEMO_STATE)
    {
      LOG.info("Checking if the license type is Demo");
      LicenseType checkedType;
      try
      {
        // A normal return leaves clientErrorCode at NO_ERROR, so only a LicenseException can lead
        // to the downgrade below.
        checkedType = checkOut2(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature(), lt);
      }
      catch (LicenseException le)
      {
        checkedType = le.getLicenseType();
        clientErrorCode = le.getErrorCode();
      }
      // Both conditions must hold: an exception that still carries LICENSED_STATE is ignored.
      if ((checkedType != LicenseType.LICENSED_STATE) && (clientErrorCode != ClientErrorCode.NO_ERROR))
      {
        // A date rollback shows the expired-demo message but does not stop the recheck worker; the
        // switch to UNLICENSED_STATE is what turns the later rechecks into no-ops.
        if (clientErrorCode == ClientErrorCode.DATE_ROLLBACK)
        {
          LOG.info("Checking the Date rollback error code");
          new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), LicenseDialogText.getInstance().getTitle(LicenseDialogText.EXPIRED_DEMO_LICENSE), LicenseDialogText.getInstance().getText(LicenseDialogText.EXPIRED_DEMO_LICENSE));
          LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(LicenseType.UNLICENSED_STATE);
          // Listeners get the state change (false) before the type change, in the same order as
          // the repair branch below.
          LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature(), false);
          LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
          returnValue = false;
        }
        else
        {
          String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.DEMO_NEEDS_REPAIR);
          String[] message = LicenseDialogText.getInstance().getText(LicenseDialogText.DEMO_NEEDS_REPAIR);
          // the repair dialog is shown only once
          if (!this.demoRepairShown)
          {
            this.demoRepairShown = true;
            new InfoDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, message, null, LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID());
          }
          returnValue = false;
          // Any other error stops the periodic recheck; the interrupt is skipped when no worker
          // has been registered yet.
          if (this.recheckWorker != null) {
            this.recheckWorker.interrupt();
          }
          LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(LicenseType.UNLICENSED_STATE);
          LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature(), false);
          LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
        }
      }
    }
    return returnValue;
  }
  
  /**
   * Returns the served license that LicensePropertyManager holds, as set by performServedCheckout,
   * and does nothing when none is stored. Listeners hear UNLICENSED_STATE and false only after
   * checkin succeeds, and the tracker then receives the OS user name and the feature name. A
   * FlexlmException from checkin is swallowed, so neither the listeners nor the tracker hear about
   * it.
   */
  public void checkInServedLicense()
    throws AxisFault
  {
    LOG.info("Served license model called");
    License license = LicensePropertyManager.getInstance().getServedLicense();
    LicensableFeature product = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature();
    if (license != null)
    {
      LOG.info("Served license model is not null");
      try
      {
        license.checkin();
        
        LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.UNLICENSED_STATE);
        LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(product, false);
        
        ServedLicenseTrackerClient.getInstance().checkIn(System.getProperty("user.name"), product.getFeatureName());
      }
      catch (FlexlmException fve) {}
    }
  }
  
  /**
   * Classifies a feature line by the text after its first '='. A null string, a missing '=' or no
   * known keyword gives UNLICENSED_STATE. The order of tests matters: SALES_GRACE is tested before
   * GRACE because it contains it, so "f=SALES_GRACE" gives SALES_GRACE_STATE and "f=GRACE" gives
   * GRACE_STATE. Text that holds DEMO wins over every other keyword.
   */
  public LicenseType getLicensedState(String serverFeatureString)
  {
    LicenseType lType = LicenseType.UNLICENSED_STATE;
    if (serverFeatureString != null)
    {
      int index = serverFeatureString.indexOf("=");
      if (index != -1)
      {
        // Matching uses case-sensitive substrings, so lowercase keywords are not recognised.
        String temp = serverFeatureString.substring(index + 1, serverFeatureString.length());
        if (temp.contains("DEMO")) {
          lType = LicenseType.DEMO_STATE;
        } else if (temp.contains("SALES_GRACE")) {
          lType = LicenseType.SALES_GRACE_STATE;
        } else if (temp.contains("GRACE")) {
          lType = LicenseType.GRACE_STATE;
        } else if (temp.contains("SUBSCRIPTION")) {
          lType = LicenseType.SUBSCRIPTION_STATE;
        } else if (temp.contains("PURCHASED")) {
          lType = LicenseType.LICENSED_STATE;
        } else if (temp.contains("SERVED")) {
          lType = LicenseType.SERVED_STATE;
        }
      }
    }
    return lType;
  }
  
  /**
   * Checks out one seat from the license server for the served model and reports the outcome as a
   * ClientErrorCode. Without a server connection it returns NO_CLIENT_SERVER_PROPERTIES_FILE, and
   * without checkout permission NO_PERMISSIONS_TO_CHECK_OUT, in each case after notifying
   * UNLICENSED_STATE. CheckoutWorker reaches it through performCheckoutFor.
   */
  private ClientErrorCode performServedCheckout()
    throws AxisFault, MalformedURLException, ServiceException
  {
    ClientErrorCode clientErrorCode = ClientErrorCode.NO_ERROR;
    License license = null;
    LicensableFeature product = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature();
    if (ServedLicenseTrackerClient.getInstance().canConnectToServer())
    {
      if (ServedLicenseTrackerClient.getInstance().canCheckout()) {
        try
        {
          LicenseHeartbeat callback = new LicenseHeartbeat();
          FeatureSpecifier featureSpec = new FeatureSpecifier(product.getFeatureName(), product.getFeatureVersion());
          
          // LicenseHeartbeat and LicenseVendorInfo are handed to the license source built from the
          // server string in the client-server properties.
          LicenseSource source = LicenseSource.createLicenseSource(LicensePropertyManager.getInstance().getClientServerProperties().getServerString(), new LicenseVendorInfo(), callback);
          
          license = new License(featureSpec, source);
          
          // Stored in LicensePropertyManager so that checkInServedLicense can later return the
          // same license.
          LicensePropertyManager.getInstance().setServedLicense(license);
        }
        catch (FlexlmException fve)
        {
          LOG.error("Flexlm exception", fve);
          clientErrorCode = ClientErrorCode.getClientErrorCode(fve.getMajor());
        }
        catch (Exception exp)
        {
          LOG.error("Unknown error", exp);
          
          clientErrorCode = ClientErrorCode.UNKNOW_ERROR;
        }
        try
        {
          // The checkout reads the license back from LicensePropertyManager rather than the local
          // variable, so if construction above failed it uses whatever license was stored before.
          // In that case the earlier error code stands unless checkout raises a FlexlmException,
          // which overwrites it.
          license = LicensePropertyManager.getInstance().getServedLicense();
          // Requests a single seat; on success listeners learn LICENSED_STATE and true, and then
          // the tracker records the OS user and the feature name.
          license.checkout(1);
          LOG.info("license checkout 1");
          LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.LICENSED_STATE);
          LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(product, true);
          
          ServedLicenseTrackerClient.getInstance().checkOut(System.getProperty("user.name"), product.getFeatureName());
        }
        catch (FlexlmException fve)
        {
          LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.UNLICENSED_STATE);
          
          LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(product, false);
          
          clientErrorCode = ClientErrorCode.getClientErrorCode(fve.getMajor());
        }
        catch (Exception exp)
        {
          // Any other exception is only logged: no listener is notified and the error code stays
          // as it was.
          LOG.error("unlicensed state", exp);
        }
      } else {
        clientErrorCode = ClientErrorCode.NO_PERMISSIONS_TO_CHECK_OUT;
        LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.UNLICENSED_STATE);
        LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(product, false);
      }
    } else {
      clientErrorCode = ClientErrorCode.NO_CLIENT_SERVER_PROPERTIES_FILE;
      LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.UNLICENSED_STATE);
      LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(product, false);
    }
    return clientErrorCode;
  }
  
  /**
   * Derives the type from stored properties alone, without a checkout. A demo ID that is neither
   * null nor "NONE" (any case) on a never-activated install gives DEMO_STATE, and an activation ID
   * on an activated install gives LICENSED_STATE. Anything else, or null properties, gives
   * UNLICENSED_STATE. The coarse type is saved as last known before ActivationIdUtils refines a
   * licensed result, so the saved and returned types can differ.
   */
  public LicenseType getLastKnownLicenseType(LicenseProperties lProperties)
  {
    LicenseType lType = LicenseType.UNLICENSED_STATE;
    if (lProperties != null)
    {
      LOG.info("Determine the license type");
      String dActivationID = lProperties.getDemoActivationID();
      String pActivationID = lProperties.getActivationID();
      // The demo test requires hasBeenActivated to be false, so an activated install that holds
      // both IDs is classified as licensed.
      if ((dActivationID != null) && (!dActivationID.equalsIgnoreCase("NONE")) && (!lProperties.hasBeenActivated()))
      {
        lType = LicenseType.DEMO_STATE;
      }
      else if ((pActivationID != null) && (lProperties.hasBeenActivated()))
      {
        LOG.info("Purchased license type");
        lType = LicenseType.LICENSED_STATE;
      }
      lProperties.setLastKnownLicenseType(lType);
    }
    // lProperties cannot be null here, because LICENSED_STATE is set only inside the null check
    // above.
    if (lType == LicenseType.LICENSED_STATE)
    {
      LOG.info(" check to see its subscription");
      lType = ActivationIdUtils.getLicenseTypeForActivationID(lProperties.getActivationID());
    }
    return lType;
  }
  
  /**
   * Performs the native checkout and turns its status into a type; checkOut2 calls it whatever the
   * OS. NO_ERROR, TERMINAL_SERVICE and CORRUPTED_DEMO return the requested flexlmCheckOutType and
   * record its activation ID and days remaining. NO_FEATURE_EXISTS and NO_FILES_IN_TRUSTED_STORAGE
   * return UNLICENSED_STATE without throwing, and every other code throws a LicenseException that
   * carries UNLICENSED_STATE.
   */
  private final LicenseType checkOutForWindows(LicensableFeature product, LicenseType flexlmCheckOutType)
    throws LicenseException
  {
    LOG.info("checkOutForWindows");
    LicenseType lType = LicenseType.UNLICENSED_STATE;
    
    // Only a LICENSED_STATE request checks out in stand-alone mode; demo and served requests pass
    // false.
    boolean standAloneMode = flexlmCheckOutType == LicenseType.LICENSED_STATE;
    int checkOutStatus = jniActivator.checkOut(product.getFeatureName(), product.getFeatureVersion(), standAloneMode);
    
    LOG.info("checkOutStatus : " + checkOutStatus);
    
    String osName = System.getProperty("os.name");
    boolean isMac = osName.toLowerCase().startsWith("mac os x");
    // on macOS a status of -8 counts as a successful checkout
    if ((checkOutStatus == -8) && isMac) {
      checkOutStatus = 0;
    }
    // -157 drops the stored fulfillment of the checked-out product
    if (checkOutStatus == -157)
    {
      LOG.info("checkOutStatus is -157");
      LicensePropertyManager.getInstance().getLicenseProperties().setLastKnownLicenseType(LicenseType.UNLICENSED_STATE);
      jniActivator.deleteFulfillmentForProductID(product.getProductIDForCheckedOutFeature());
    }
    // The status is mapped only after the rewrite above, so the macOS -8 case is classified as
    // status 0.
    ClientErrorCode clientErrorCode = ClientErrorCode.getClientErrorCode(checkOutStatus);
    LOG.info("clientErrorCode : " + clientErrorCode);
    if ((clientErrorCode == ClientErrorCode.NO_FEATURE_EXISTS) || (clientErrorCode == ClientErrorCode.NO_FILES_IN_TRUSTED_STORAGE))
    {
      LOG.info("clientErrorCode section 1: " + clientErrorCode);
      lType = LicenseType.UNLICENSED_STATE;
    }
    else
    {
      if ((clientErrorCode == ClientErrorCode.NO_ERROR) || (clientErrorCode == ClientErrorCode.TERMINAL_SERVICE) || (clientErrorCode == ClientErrorCode.CORRUPTED_DEMO))
      {
        lType = flexlmCheckOutType;
        String activationID = jniActivator.getActivationIDForProductID(product.getProductIDForCheckedOutFeature());
        // This class treats a leading '-' from the activator as no value, both here for IDs and
        // below for expiry dates.
        if ((activationID != null) && (!activationID.startsWith("-"))) {
          if (lType == LicenseType.LICENSED_STATE) {
            LicensePropertyManager.getInstance().getLicenseProperties().setActivationID(activationID);
          } else if (lType == LicenseType.DEMO_STATE) {
            LicensePropertyManager.getInstance().getLicenseProperties().setDemoActivationID(activationID);
          }
        }
        int daysRemaining = -1;
        // Expiry is read for every non-licensed type, and for licensed ones only in a beta
        // release; otherwise -1 is stored.
        if ((lType != LicenseType.LICENSED_STATE) || (LicensePropertyManager.getInstance().isForBetaRelease()))
        {
          String expiryDate = jniActivator.getExpirationDateForProductID(product.getProductIDForCheckedOutFeature());
          if (!expiryDate.startsWith("-")) {
            daysRemaining = daysUntilExpiry(expiryDate);
          }
        }
        // When no LicenseProperties exist yet, the count is parked in pendingDaysRemaining so that
        // it is kept.
        if (LicensePropertyManager.getInstance().getLicenseProperties() != null) {
          LicensePropertyManager.getInstance().getLicenseProperties().setDaysRemaining(daysRemaining);
        } else {
          this.pendingDaysRemaining = daysRemaining;
        }
      }
      else
      {
        LOG.error("checkouForwindows throwing out exception: LicenseType - " + lType + "clientErrorCode - " + clientErrorCode);
        throw new LicenseException(lType, clientErrorCode);
      }
    }
    return lType;
  }
  
  /**
   * Parses a dd-MMM-yyyy date in the default locale and returns the whole days left, counting a
   * partial day as a full one. An expiry 36 hours away gives 129600000 / 86400000 = 1, plus 1 = 2,
   * and exactly 24 hours also gives 2. An expiry at or before now gives 0, and an unparseable
   * string is logged and gives -1.
   */
  private final int daysUntilExpiry(String expirationDate)
  {
    int daysUntilExpiry = -1;
    SimpleDateFormat parser = new SimpleDateFormat("dd-MMM-yyyy");
    try
    {
      Date expiry = parser.parse(expirationDate);
      Date now = new Date();
      
      long diff = expiry.getTime() - now.getTime();
      long oneDay = 86400000L;
      
      daysUntilExpiry = diff > 0L ? (int)(diff / oneDay + 1L) : 0;
    }
    catch (Exception e)
    {
      LOG.error("Determines how many days are left ", e);
    }
    return daysUntilExpiry;
  }
  
  /**
   * Days left until a feature line's expiry; a null line or an expiry string starting with '-'
   * gives -1.
   */
  private final int daysFromFeatureLine(String featureLine)
  {
    int daysRemaining = -1;
    if (featureLine != null)
    {
      String expiryDate = jniActivator.getExpirationDateForFeatureLine(featureLine);
      if (!expiryDate.startsWith("-")) {
        daysRemaining = daysUntilExpiry(expiryDate);
      }
    }
    return daysRemaining;
  }
  
  /**
   * Checks out by scanning feature lines instead of trusting a requested type; a product name
   * without DEMO checks out in stand-alone mode. On success it keeps the matching line with the
   * highest type and records that line's activation ID (only when none is stored yet) and its days
   * remaining. A failed checkout returns UNLICENSED_STATE, except PREVIOUS_MAJOR_VERSION_DETECTED,
   * and DATE_ROLLBACK for a demo product, which throw.
   */
  private final LicenseType checkOutForMac(LicensableFeature product)
    throws LicenseException
  {
    LicenseType licenseType = LicenseType.UNLICENSED_STATE;
    
    int checkOutStatus = jniActivator.checkOut(product.getFeatureName(), product.getFeatureVersion(), product.getProductName().indexOf("DEMO") == -1);
    
    ClientErrorCode clientErrorCode = ClientErrorCode.getClientErrorCode(checkOutStatus);
    LicenseType temp;
    if ((clientErrorCode == ClientErrorCode.NO_ERROR) || (clientErrorCode == ClientErrorCode.TERMINAL_SERVICE))
    {
      LOG.info("checkOutForMac : getAllFeatureLinesForFeature started");
      String[] featureLines = jniActivator.getAllFeatureLinesForFeature("feature");
      LOG.info("checkOutForMac : getAllFeatureLinesForFeature ended");
      
      // keep the highest license type among the product's feature lines
      String actualFeatureLine = null;
      for (String featureLine : featureLines)
      {
        LOG.info("checkOutForMac feature: " + featureLine);
        if ((featureLine != null) && (featureLine.contains(product.getFeatureName())))
        {
          temp = getLicensedState(featureLine);
          // An enum's compareTo follows declaration order, so a line replaces the current pick
          // only when its type is declared later; on a tie the first such line is kept.
          if ((temp != null) && (temp.compareTo(licenseType) > 0))
          {
            licenseType = temp;
            actualFeatureLine = featureLine;
          }
        }
      }
      if ((licenseType != LicenseType.UNLICENSED_STATE) && (actualFeatureLine != null))
      {
        if ((LicensePropertyManager.getInstance().getLicenseProperties() != null) && (LicensePropertyManager.getInstance().getLicenseProperties().getActivationID() == null))
        {
          String activationID = jniActivator.getActivationIDForFeatureLine(actualFeatureLine);
          if ((activationID != null) && (!activationID.startsWith("-"))) {
            LicensePropertyManager.getInstance().getLicenseProperties().setActivationID(activationID);
          }
        }
        // Demo and subscription days go to LicenseProperties, and served days always go to
        // pendingDaysRemaining. Any other type stores -1 when properties exist.
        if ((licenseType == LicenseType.DEMO_STATE) || (licenseType == LicenseType.SUBSCRIPTION_STATE))
        {
          if (LicensePropertyManager.getInstance().getLicenseProperties() != null)
          {
            int daysRemaining = daysFromFeatureLine(actualFeatureLine);
            LicensePropertyManager.getInstance().getLicenseProperties().setDaysRemaining(daysRemaining);
          }
        }
        else if (licenseType == LicenseType.SERVED_STATE)
        {
          String expiryDate = jniActivator.getExpirationDateForFeatureLine(actualFeatureLine);
          if (!expiryDate.startsWith("-")) {
            this.pendingDaysRemaining = daysUntilExpiry(expiryDate);
          }
        }
        else if (LicensePropertyManager.getInstance().getLicenseProperties() != null)
        {
          LicensePropertyManager.getInstance().getLicenseProperties().setDaysRemaining(-1);
        }
      }
    }
    else
    {
      if (clientErrorCode == ClientErrorCode.PREVIOUS_MAJOR_VERSION_DETECTED)
      {
        throw new LicenseException(LicenseType.UNLICENSED_STATE, clientErrorCode);
      }
      if ((clientErrorCode == ClientErrorCode.DATE_ROLLBACK) && (product.getProductName().indexOf("DEMO") != -1))
      {
        throw new LicenseException(LicenseType.DEMO_STATE, clientErrorCode);
      }
    }
    return licenseType;
  }
  
  /**
   * Shared checkout step for CheckoutWorker and recheckLicenseState. In the stand-alone model it
   * marks the demo as activated when a demo feature line belongs to the demo product. For a
   * previously known type whose trusted storage needs repair it throws
   * TS_NEEDS_REPAIR_UNKNOWN_REASON; otherwise it delegates to checkOutForWindows with the
   * requested type.
   */
  public LicenseType checkOut2(LicensableFeature product, LicenseType flexlmCheckOutType)
    throws LicenseException
  {
    LicenseType lastKnownLicense = getLastKnownLicenseType(LicensePropertyManager.getInstance().getLicenseProperties());
    
    LOG.info("lastKnownLicenseType=" + lastKnownLicense);
    if (!LicensePropertyManager.getInstance().isForServedModel())
    {
      LOG.info("checkOut : getAllFeatureLinesForFeature started Axis 2");
      
      String[] demoFeatureLines = jniActivator.getAllFeatureLinesForFeature(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getFeatureName());
      
      LOG.info("checkOut : getAllFeatureLinesForFeature ended");
      for (int i = 0; i < demoFeatureLines.length; i++)
      {
        LOG.info("checkOut numberth " + i + " feature : " + demoFeatureLines[i]);
        String productNameFetch = jniActivator.getProductIDForFeatureLine(demoFeatureLines[i]);
        // A substring match on the product ID; the demo flag is only ever set to true here, never
        // cleared.
        if (productNameFetch.contains(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getProductName())) {
          LicensePropertyManager.getInstance().setDemoActivated(true);
        }
      }
    }
    // A never-licensed install skips doesTSNeedToBeRepaired and goes straight to the checkout.
    if (lastKnownLicense != LicenseType.UNLICENSED_STATE)
    {
      boolean demo = lastKnownLicense == LicenseType.DEMO_STATE;
      if (jniActivator.doesTSNeedToBeRepaired(product.getProductIDForCheckedOutFeature(), demo))
      {
        LOG.error("ClientErrorCode.TS_NEEDS_REPAIR_UNKNOWN_REASON" + lastKnownLicense);
        throw new LicenseException(lastKnownLicense, ClientErrorCode.TS_NEEDS_REPAIR_UNKNOWN_REASON);
      }
    }
    return checkOutForWindows(product, flexlmCheckOutType);
  }
  
  /**
   * Used by the inner workers; returns null when the static initializer could not create the
   * logger.
   */
  public static EpLogger.LoggerWrapper getLogger()
  {
    return LOG;
  }
  
  /**
   * Static bridge that lets CheckoutWorker run the private served checkout on the manager that
   * owns it.
   */
  public static ClientErrorCode performCheckoutFor(LicenseManager licenseManager)
    throws AxisFault, MalformedURLException, ServiceException
  {
    return licenseManager.performServedCheckout();
  }
  
  public static boolean isLoggerReady()
  {
    return loggerReady;
  }
  
  public static RecheckWorker getRecheckWorker(LicenseManager licenseManager)
  {
    return licenseManager.recheckWorker;
  }
  
  /**
   * Stores the worker and returns it; finished then starts it through getRecheckWorker.
   */
  public static RecheckWorker setRecheckWorker(LicenseManager licenseManager, RecheckWorker recheckWorker)
  {
    try
    {
      licenseManager.recheckWorker = recheckWorker;
      return recheckWorker;
    }
    catch (LicenseServiceException ex) {}
    return null;
  }
  
  /**
   * Returns the value just stored; finished passes the negation of the current flag, which turns
   * true into false.
   */
  public static boolean setLoggerReady(boolean flag)
  {
    try
    {
      loggerReady = flag;
      return flag;
    }
    catch (LicenseServiceException ex) {}
    return false;
  }
  
  /**
   * Runs one checkout cycle. construct performs the checkout behind a modal progress dialog and
   * stores resultState and resultError; finished disposes the dialog and acts on those two fields.
   * resultError starts at NO_ERROR and resultState at null, so a non-licensing exception in
   * construct leaves finished with neither a state nor an error.
   */
  private class CheckoutWorker
    extends SwingWorker
  {
    private LicensableFeature productFeature;
    private LicensableFeature demoFeature;
    private ProgressDialog progressDialog = null;
    private LicenseType resultState;
    private ClientErrorCode resultError = ClientErrorCode.NO_ERROR;
    
    public CheckoutWorker(LicensableFeature productFeature, LicensableFeature demoFeature)
    {
      this.productFeature = productFeature;
      this.demoFeature = demoFeature;
      this.progressDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_VALIDATE_LICENSE), LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_VALIDATE_LICENSE), 200);
      
      LicenseManager.getLogger().info("Check out worker");
    }
    
    public Object construct()
      throws Exception
    {
      try
      {
        // invokeLater returns at once, so the checkout below proceeds while the modal dialog is
        // shown on the event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
          @Override
          public void run()
          {
            try
            {
              LicenseManager.CheckoutWorker.this.progressDialog.setModal();
              LicenseManager.CheckoutWorker.this.progressDialog.show();
            }
            catch (DialogException ex) {}
          }
        });
        // In the served model, a trusted storage that needs repair is reported as SERVED_STATE
        // plus TS_NEEDS_REPAIR_UNKNOWN_REASON, so finished starts the borrowed-license repair.
        // Otherwise a local served checkout is tried first, and the license server only when that
        // does not yield SERVED_STATE.
        if (LicensePropertyManager.getInstance().isForServedModel())
        {
          LicenseManager.getLogger().info("Checking if it is served model");
          if (jniActivator.doesTSNeedToBeRepaired(this.productFeature.getProductIDForCheckedOutFeature(), false))
          {
            this.resultState = LicenseType.SERVED_STATE;
            this.resultError = ClientErrorCode.TS_NEEDS_REPAIR_UNKNOWN_REASON;
          }
          else
          {
            this.resultState = checkOut2(this.productFeature, LicenseType.SERVED_STATE);
            // When the server path runs, resultState keeps the non-served type from checkOut2, so
            // finished handles it in its served-model branch. With NO_ERROR that branch shows
            // nothing, since performServedCheckout does its own listener notifications.
            if (this.resultState != LicenseType.SERVED_STATE) {
              if (ServedLicenseTrackerClient.getInstance().canConnectToServer())
              {
                if (ServedLicenseTrackerClient.getInstance().hasRegistered()) {
                  this.resultError = LicenseManager.performCheckoutFor(LicenseManager.this);
                } else {
                  this.resultError = ClientErrorCode.CLIENT_NOT_REGISTERED_FOR_SERVED_MODEL;
                }
              }
              else {
                this.resultError = ClientErrorCode.NO_CLIENT_SERVER_PROPERTIES_FILE;
              }
            }
          }
        }
        else
        {
          // Stand-alone model: the demo feature is tried only when the product checkout returns
          // UNLICENSED_STATE without throwing, so a LicenseException from the product skips the
          // demo attempt.
          this.resultState = checkOut2(this.productFeature, LicenseType.LICENSED_STATE);
          if ((this.resultState == LicenseType.UNLICENSED_STATE) && (this.demoFeature != null)) {
            this.resultState = checkOut2(this.demoFeature, LicenseType.DEMO_STATE);
          }
        }
      }
      catch (LicenseException le)
      {
        // A LicenseException supplies both the state and the error that finished will act on.
        LicenseManager.getLogger().info("CheckoutWorker:construct" + le.getLicenseType() + le.getErrorCode());
        this.resultState = le.getLicenseType();
        this.resultError = le.getErrorCode();
      }
      catch (Exception exp)
      {
        // Any other exception is only logged, and the fields keep whatever they held before.
        LicenseManager.getLogger().error("CheckoutWorker:construct", exp);
      }
      // Reached after success and after failure alike, because every exception is caught above.
      this.progressDialog.stopProgressBar();
      return null;
    }
    
    /**
     * Acts on the checkout result in three cases: a SERVED_STATE result, any other result under
     * the served model, and the stand-alone model, where the result is stored and drives dialogs
     * and notifications. Afterwards a stand-alone demo gets a recheck worker and loggerReady is
     * cleared. The beta error path returns early and skips both steps.
     */
    public void finished()
    {
      this.progressDialog.dispose();
      // showUnlicensedWindow and insideUn decide whether listeners are notified after the
      // unlicensed dialog; feat becomes the flag published through setIsProductLicensed.
      boolean showUnlicensedWindow = false;
      boolean insideUn = false;
      
      boolean demoMessageAccepted = false;
      boolean demoMessageShown = false;
      
      boolean feat = true;
      if (this.resultState == LicenseType.SERVED_STATE)
      {
        LicenseManager.getLogger().info("Enterred served state=" + this.resultState);
        if (this.resultError == ClientErrorCode.NO_ERROR)
        {
          // A SERVED_STATE result outside the served model is treated as unlicensed, although the
          // borrowed-license dialog below is still shown.
          if (LicensePropertyManager.getInstance().isForServedModel())
          {
            LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(this.productFeature, true);
            LicenseManager.getLogger().info("For served mode=" + this.resultState);
            LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(this.resultState);
          }
          else
          {
            LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(this.productFeature, false);
            
            LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.UNLICENSED_STATE);
            if (LicensePropertyManager.getInstance().getLicenseProperties() != null)
            {
              LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(LicenseType.UNLICENSED_STATE);
              
              LicenseManager.getLogger().info("Setting the license type for unlicensed state=" + this.resultState);
            }
          }
          // The dialog receives pendingDaysRemaining, which the served checkout may have left at
          // -1.
          LicenseManager.this.showLicenseState(LicenseType.SERVED_STATE);
        }
        else if (this.resultError == ClientErrorCode.TS_NEEDS_REPAIR_UNKNOWN_REASON)
        {
          try
          {
            LicenseControllers.getBorrowableLicenseController().startRepairForBorrowedLicense();
          }
          catch (AxisFault ex)
          {
            LicenseManager.getLogger().error("Exception occured", ex);
          }
        }
      }
      else if (LicensePropertyManager.getInstance().isForServedModel())
      {
        // Each error opens its own dialog. NO_LICENSES_REMAINING, NO_PERMISSIONS_TO_CHECK_OUT, the
        // repair error and unknown errors also ask the application to exit; the server-settings,
        // registration and missing-feature cases only open a dialog.
        if (this.resultError != ClientErrorCode.NO_ERROR)
        {
          LicenseManager.getLogger().info("Checking errors");
          if (this.resultError == ClientErrorCode.NO_LICENSES_REMAINING)
          {
            LicenseManager.getLogger().info("Error code no license remaining");
            HashMap names = new HashMap();
            // The map passes the product display name under APP_NAME to the dialog text lookup.
            names.put("APP_NAME", LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductDisplayName());
            
            new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), LicenseDialogText.getInstance().getTitle(LicenseDialogText.NO_LICENSES_REMAINING), LicenseDialogText.getInstance().getText(LicenseDialogText.NO_LICENSES_REMAINING, names));
            
            LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.NO_ACTIVATIONS_AVAILABLE);
          }
          else if (this.resultError == ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER)
          {
            LicenseManager.getLogger().info("Cannot connect to license server");
            new ServerSettingsDialog(true, true, LicenseDialogText.CLIENT_CANCEL_SERVER_CONFIG);
          }
          else if (this.resultError == ClientErrorCode.CLIENT_NOT_REGISTERED_FOR_SERVED_MODEL)
          {
            LicenseManager.getLogger().info("Client not registered");
            new RegistrationDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame());
          }
          else if (this.resultError == ClientErrorCode.NO_PERMISSIONS_TO_CHECK_OUT)
          {
            LicenseManager.getLogger().info("No permission to checkout");
            HashMap names = new HashMap();
            names.put("APP_NAME", LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductDisplayName());
            
            new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), LicenseDialogText.getInstance().getTitle(LicenseDialogText.NO_PERMISSIONS_TO_CHECKOUT), LicenseDialogText.getInstance().getText(LicenseDialogText.NO_PERMISSIONS_TO_CHECKOUT, names));
            
            LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.NO_PERMISSIONS);
          }
          else if (this.resultError == ClientErrorCode.NO_CLIENT_SERVER_PROPERTIES_FILE)
          {
            LicenseManager.getLogger().info("No client server properties file");
            new ServerSettingsDialog(true, true, LicenseDialogText.CLIENT_CANCEL_SERVER_CONFIG);
          }
          else if (this.resultError == ClientErrorCode.NO_FEATURE_EXISTS)
          {
            LicenseManager.getLogger().info("No feature exists");
            new NoFeatureDialog();
          }
          else if (this.resultError == ClientErrorCode.TS_NEEDS_REPAIR_UNKNOWN_REASON)
          {
            new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), "Unknown Reason", new String[] { "Trusted Storage Needs Repair." });
            LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.UNKNOWN);
          }
          else
          {
            new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_FATAL_ERROR_FOR_LICENSE_SERVER_CLIENT), LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_FATAL_ERROR_FOR_LICENSE_SERVER_CLIENT));
            
            LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.UNKNOWN);
          }
        }
      }
      else
      {
        // The result is stored before branching, so the branches below read it back from
        // LicenseProperties and may overwrite it.
        LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(this.resultState);
        
        LicenseManager.getLogger().info("Not served mode. License type=" + this.resultState);
        LicensePropertyManager.getInstance().getLicenseProperties().setCheckedOutProductIDForTS(this.productFeature.getProductIDForCheckedOutFeature());
        
        // feat starts true for any result other than unlicensed and is cleared wherever a branch
        // below falls back to unlicensed.
        feat = this.resultState != LicenseType.UNLICENSED_STATE;
        if (this.resultError == ClientErrorCode.NO_ERROR)
        {
          LicenseManager.getLogger().info("Error code=" + this.resultState);
          if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.DEMO_STATE)
          {
            // A demo result on an install that has already been activated is downgraded to
            // unlicensed, and the next test then handles it as unlicensed.
            if (LicensePropertyManager.getInstance().getLicenseProperties().hasBeenActivated())
            {
              LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(LicenseType.UNLICENSED_STATE);
              feat = false;
            }
            if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.UNLICENSED_STATE)
            {
              LicenseManager.getLogger().info("Checking the unlicensed state");
              // When useClose returns false, insideUn is true without showUnlicensedWindow, so the
              // notifications at the end are skipped.
              if (new UnlicensedProductDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame()).useClose()) {
                showUnlicensedWindow = true;
              }
              feat = false;
              insideUn = true;
              LicenseManager.getLogger().info("position 1: showUnlicensedWindow:" + showUnlicensedWindow + "insideUn: " + insideUn);
            }
            else
            {
              LicenseManager.this.showLicenseState(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
            }
          }
          else if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.SUBSCRIPTION_STATE)
          {
            LicenseManager.getLogger().info("Subscription state=" + this.resultState);
            LicensePropertyManager.getInstance().getLicenseProperties().setBeenActivated(true);
            int daysRemaining = LicensePropertyManager.getInstance().getLicenseProperties().getDaysRemaining();
            // Subscription reminders appear at 30 and 15 days, and at 7 days or fewer, including
            // -1 when no expiry was read; whenever loggerReady is false they always appear. For
            // example, 10 days left on the first run shows nothing.
            if ((!LicenseManager.isLoggerReady()) || (daysRemaining == 30) || (daysRemaining == 15) || (daysRemaining <= 7)) {
              LicenseManager.this.showLicenseState(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
            }
          }
          else if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.LICENSED_STATE)
          {
            LicenseManager.getLogger().info("Licensed state=" + this.resultState);
            LicensePropertyManager.getInstance().getLicenseProperties().setBeenActivated(true);
            if (!LicenseManager.isLoggerReady()) {
              LicenseManager.this.showLicenseState(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
            }
            // Only a successful licensed checkout reports the build to the web service.
            new BuildNotifyWorker().start();
          }
          else if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.UNLICENSED_STATE)
          {
            if (new UnlicensedProductDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame()).useClose()) {
              showUnlicensedWindow = true;
            }
            feat = false;
            insideUn = true;
            LicenseManager.getLogger().info("position 2 -showUnlicensedWindow:" + showUnlicensedWindow + "insideUn: " + insideUn);
          }
          // Published before the notifications, which are sent unless the unlicensed dialog was
          // shown and useClose returned false.
          LicensePropertyManager.getInstance().setIsProductLicensed(feat);
          if ((showUnlicensedWindow) || (!insideUn))
          {
            LicenseManager.getLogger().info("showUnlicensedWindow:" + showUnlicensedWindow + "insideUn: " + insideUn);
            
            LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(this.productFeature, feat);
            
            LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
          }
        }
        else
        {
          // In a beta release every checkout error ends as unlicensed with either an expired
          // message or a repair message. The return skips the recheck-worker and loggerReady steps
          // at the end.
          if (LicensePropertyManager.getInstance().isForBetaRelease())
          {
            LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(LicenseType.UNLICENSED_STATE);
            
            LicenseManager.getLogger().info("Unlicensed state");
            if (this.resultError == ClientErrorCode.EXPIRED_LICENSE)
            {
              LicenseManager.getLogger().info("Expired License ");
              
              String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.EXPIRED_BETA_LICENSE);
              String[] message = LicenseDialogText.getInstance().getText(LicenseDialogText.EXPIRED_BETA_LICENSE);
              
              new InfoDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, message, null, LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
            }
            else
            {
              String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.BETA_NEEDS_REPAIR);
              String[] message = LicenseDialogText.getInstance().getText(LicenseDialogText.BETA_NEEDS_REPAIR);
              
              new InfoDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, message, null, LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
            }
            LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
            
            LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(this.productFeature, false);
            return;
          }
          // resultState here is the type carried by the LicenseException, since in the stand-alone
          // model only that exception sets an error.
          if (this.resultState == LicenseType.DEMO_STATE)
          {
            LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(LicenseType.UNLICENSED_STATE);
            // An activated install calls showLicenseState with the UNLICENSED_STATE just stored,
            // which opens the unlicensed dialog; otherwise the demo-repair dialog is shown.
            if (LicensePropertyManager.getInstance().getLicenseProperties().hasBeenActivated())
            {
              LicenseManager.this.showLicenseState(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
            }
            else
            {
              String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.DEMO_NEEDS_REPAIR);
              String[] message = LicenseDialogText.getInstance().getText(LicenseDialogText.DEMO_NEEDS_REPAIR);
              LicenseInfoDialog infoDialog = new LicenseInfoDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, message, null, LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID());
              if (infoDialog.useClose()) {
                demoMessageAccepted = true;
              }
              demoMessageShown = true;
            }
            // Listeners are skipped only when the repair dialog was shown and useClose returned
            // false.
            if ((demoMessageAccepted) || (!demoMessageShown))
            {
              LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
              LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(this.productFeature, false);
            }
          }
          else if ((this.resultState == LicenseType.SUBSCRIPTION_STATE) || (this.resultState == LicenseType.LICENSED_STATE))
          {
            LicenseManager.getLogger().info("Checking for the subscription state or license state=" + this.resultState);
            LicensePropertyManager.getInstance().getLicenseProperties().setLicenseType(LicenseType.UNLICENSED_STATE);
            LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
            
            // A failed licensed or subscription checkout marks the install unlicensed and starts a
            // repair; the state-change listeners are not notified here.
            LicenseControllers.getRepairController().repair();
          }
          else if (this.resultState == LicenseType.UNLICENSED_STATE)
          {
            // res stays false, so listeners hear false, and only when useClose returns true.
            boolean res = false;
            LicenseManager.getLogger().info("About to show license activation dialog");
            if (new UnlicensedProductDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame()).useClose())
            {
              LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(this.productFeature, res);
              
              LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
            }
            feat = res;
          }
        }
      }
      // Applies to the stand-alone demo only; because the worker field must be null, a later
      // checkout never starts a second recheck loop.
      if (!LicensePropertyManager.getInstance().isForServedModel())
      {
        LicenseManager.getLogger().info("Not a served model");
        if ((LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.DEMO_STATE) && (LicenseManager.getRecheckWorker(LicenseManager.this) == null))
        {
          LicenseManager.setRecheckWorker(LicenseManager.this, new RecheckWorker(LicenseType.DEMO_STATE));
          LicenseManager.getRecheckWorker(LicenseManager.this).start();
        }
      }
      // Turns loggerReady from true to false once; later checkouts then pass the !isLoggerReady
      // tests above.
      if (LicenseManager.isLoggerReady()) {
        LicenseManager.setLoggerReady(!LicenseManager.isLoggerReady());
      }
    }
    
    public static ProgressDialog getProgressDialog(CheckoutWorker checkoutWorker)
    {
      return checkoutWorker.progressDialog;
    }
  }
  
  // re-validates the license state every 30 seconds
  private class RecheckWorker
    extends SwingWorker
  {
    private boolean running = true;
    /**
     * Passed as lt to recheckLicenseState, which gives it to checkOut2 as the requested type;
     * finished always creates the worker with DEMO_STATE.
     */
    private LicenseType state;
    
    private RecheckWorker(LicenseType lt)
    {
      this.state = lt;
    }
    
    /**
     * Sleeps first, so the first recheck happens 30000 ms after start. invokeAndWait then runs
     * recheckLicenseState on the Swing event thread and blocks until it returns, so rechecks from
     * this loop never overlap and any dialogs they open are created on that thread.
     */
    public Object construct()
      throws Exception
    {
      try
      {
        while (running)
        {
          Thread.sleep(30000L);
          SwingUtilities.invokeAndWait(new Runnable()
          {
            @Override
            public void run()
            {
              try
              {
                LicenseManager.this.recheckLicenseState(LicenseManager.RecheckWorker.getState(RecheckWorker.this));
              }
              catch (RecheckException re) {}
            }
          });
        }
      }
      catch (LicenseServiceException ex) {}
      return null;
    }
    
    public static LicenseType getState(RecheckWorker recheckWorker)
    {
      return recheckWorker.state;
    }
  }
  
  /**
   * Runs the Mac permission step for checkLicense. It repeats the OS and permission test and, when
   * the permission is still wrong, opens the admin password dialog with the given listener.
   * checkLicense passes the manager itself, whose workerCallBack starts the checkout.
   */
  public class FnpPermissionWorker
    extends SwingWorker
  {
    private WorkerCallback licenseListener;
    
    public FnpPermissionWorker(WorkerCallback licenseListener)
    {
      this.licenseListener = licenseListener;
    }
    
    public Object construct()
      throws Exception
    {
      FnpPermissionManager fnpPermManager = new FnpPermissionManager();
      // When the permission is already correct by this point, no dialog is created.
      if ((System.getProperty("os.name").startsWith("Mac")) && (!fnpPermManager.verifyFNPServicePermission()))
      {
        LicenseManager.getLogger().info("About to popping up the FNPService permission change admin password dialog");
        LicenseManager.this.fnpDialog = new AdminPasswordDialog(this.licenseListener, LicensePropertyManager.getInstance().getProductProperties().getFrame());
      }
      return null;
    }
    
    public void finished()
    {
      try
      {
        LicenseManager.getLogger().info("FNPServicePermissionChangeWorker finished");
      }
      catch (LicenseServiceException ex) {}
    }
  }
  
  /**
   * Reports the running build to the web service once per build. construct compares the name,
   * version and build number, joined by single spaces, with the value last recorded and sends
   * SetCurrentBuild for the stored activation ID when they differ; finished records buildInfo as
   * the version sent.
   */
  private class BuildNotifyWorker
    extends SwingWorker
  {
    public String buildInfo;
    
    private BuildNotifyWorker() {}
    
    public Object construct()
      throws Exception
    {
      String versionOfBuildSent = LicensePropertyManager.getInstance().getLicenseProperties().getVersionOfBuildSent();
      
      AppBuild appBuild = LicensePropertyManager.getInstance().getCurrentApplicationBuild();
      this.buildInfo = (appBuild.getApplicationName() + " " + appBuild.getApplicationVersion() + " " + appBuild.getBuildNumber());
      // A null record or any difference triggers a send. With no activation ID nothing is sent,
      // yet finished still records the build as sent.
      if ((versionOfBuildSent == null) || (!this.buildInfo.equals(versionOfBuildSent))) {
        try
        {
          String activationID = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
          if (activationID != null)
          {
            SetCurrentBuild setCurrentBuild = new SetCurrentBuild();
            setCurrentBuild.setActivationID(activationID);
            setCurrentBuild.setBuild(LicensePropertyManager.getInstance().getCurrentApplicationBuild());
            LicenseServiceBase.webServiceClient.setCurrentBuild(setCurrentBuild);
          }
        }
        catch (Exception e)
        {
          LicenseManager.getLogger().error("Notifying EP of the build version", e);
          // Clearing buildInfo makes finished store null, so the next licensed checkout tries
          // again.
          this.buildInfo = null;
        }
      }
      return null;
    }
    
    public void finished()
    {
      try
      {
        // Writes whatever construct left in buildInfo, including an unchanged value when nothing
        // needed sending.
        LicensePropertyManager.getInstance().getLicenseProperties().setVersionOfBuildSent(this.buildInfo);
      }
      catch (LicenseServiceException ex) {}
    }
  }
}
