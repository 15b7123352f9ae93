/*
 * Repairs a tampered license, either manually through a short code and wizard or online through a
 * web service exchange. repair() picks the path. A manually activated license goes to
 * manualRepair. An unreachable server leads to manual repair or a message, depending on the last
 * known license type. A reachable server opens the online repair dialog. The native jniActivator
 * produces the short codes and repair XML and applies the answers, and success is reported as true
 * only when it returns 0.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;

import java.rmi.RemoteException;
import java.util.HashMap;

//This class is responsible for repairing the  tampered License

public class RepairController extends LicenseServiceBase {
    

	//ERROR code for ASR for manual repair
    public static String ERROR_CODE_50030;
	
    /**
     * Sets the error code that manualRepair compares the native short code result against.
     */
    static
    {
        try
        {
            ERROR_CODE_50030 = "-50030";
        }
        catch (RepairException repairException)
        {
        }
    }
	
    public RepairController() 
    {
        super();
        
    }

    //To repair the feature
    public void repair() 
    {
        try
        {
        	
        	// If it was activated manually show the dialog for manual repair
        	if (LicenseControllers.getLicenseStateController().wasLicenseActivatedManually(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductIDForCheckedOutFeature(), true))
        	{
        		// Manual activation skips the connection test and the fulfillment ID lookup and
        		// passes -1 instead.
        		manualRepair("-1");//Assigning the value to be -1
        	}
        	else if (!LicenseControllers.getServerConnectionController().canConnectToServer())
        	{        		
        		// With no server, the license type last saved in the license properties decides
        		// the path. Licensed goes to manual repair with the fulfillment ID looked up from
        		// the checked-out product ID. Subscription shows a no-connection message, and any
        		// other type does nothing.
        		LicenseType lastKnownLicenseType = LicensePropertyManager.getInstance().getLicenseProperties().getLastKnownLicenseType();
        		if (lastKnownLicenseType == LicenseType.LICENSED_STATE)
        			manualRepair(jniActivator.getFulfillmentIDFromActID(LicensePropertyManager.getInstance().getLicenseProperties().getCheckedOutProductIDForTS(),false));
        		else if (lastKnownLicenseType == LicenseType.SUBSCRIPTION_STATE)
        		{
	                String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.REPAIR_SUBSCRIPTION_NO_CONNECTION);
	                String[] text = LicenseDialogText.getInstance().getText(LicenseDialogText.REPAIR_SUBSCRIPTION_NO_CONNECTION);
	                new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, text);
        		}
        	}
            else
                showRepairDialog();	                    
        }
        catch (RepairException repairException)
        {
        }
    }
    
    
    
    //Responsible for processing the Shortcode created
    public boolean processRepairShortCodeResponse(String shortCode)
    {
    	boolean success = false;
        try
		{
            // The native call reads the ASR file named in the product properties. A return of 0
            // means the short code was applied, and any other value means failure.
            int result = jniActivator.processRepairShortCode(LicensePropertyManager.getInstance().getProductProperties().getShortCodeASRFile(), shortCode);
            if (result == 0)
                success = true;
            else
                success = false;
		}
		catch (RepairException repairException)
		{
			success = false;
		}
        return success;
    }
    
    // Repairs the license manually with a repair short code
    private final void manualRepair(String fulfillmentID)
    {
    	try
		{
	        String shortCode = jniActivator.getRepairShortCode(LicensePropertyManager.getInstance().getProductProperties().getShortCodeASRFile(), fulfillmentID);
	        // A result starting with a minus sign is an error code, not a short code. -50030 shows
	        // the missing ASR file dialog. Any other code, for example -12, shows a generic dialog
	        // with the code filled in under ERROR_CODE.
	        if ( shortCode.startsWith("-") ) {
	            HashMap<String, String> map = new HashMap<String, String>();
	            System.out.println("RepairController.manualRepair unserved error: "+shortCode);
	            map.put("ERROR_CODE", shortCode);
	            if (shortCode.equals(ERROR_CODE_50030))
	            {
	            	new MessageDialog2(
	            			LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
	            			LicenseDialogText.getInstance().getTitle(LicenseDialogText.ASR_FILE_NOT_FOUND_FOR_MANUAL_REPAIR), 
	            			LicenseDialogText.getInstance().getText(LicenseDialogText.ASR_FILE_NOT_FOUND_FOR_MANUAL_REPAIR ));
	            }
	            else
	            {
	            	new MessageDialog2(
	            			LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
	            			LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED), 
	            			LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, map));
	            }
	        } else {
	            ActivationRepairWizardController activationRepairWizardController =
	                new ActivationRepairWizardController(shortCode);
	            activationRepairWizardController.showWizard();	            
	            // The license is checked again only when the user finished the wizard; a canceled
	            // wizard leaves the license state alone.
	            if (!activationRepairWizardController.isCanceled()) {
	            	LicenseControllers.getLicenseStateController().checkLicense();
	            }
	        }
		}
		catch (RepairException repairException)
		{
			return;
		}
    }
    
    
    // This will show the dialog to the client
    private final void showRepairDialog()
    {
        try
		{
            new OnlineRepairDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), true);
		}
		catch (RepairException repairException)
		{
		}
    }
    
    
    //Sends the online repair request to the server and processes its response
    public boolean processOnlineRepairRequest()
    {
        String repairXML = jniActivator.getRepairXML(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductIDForCheckedOutFeature());
        boolean success;
        try 
        {
        	//Get the old fulfillment id from the JNI
            String oldFulfillmentID = jniActivator.getFulfillmentIDFromActID(LicensePropertyManager.getInstance().getLicenseProperties().getCheckedOutProductIDForTS(),false);
            Repair repair = new Repair();
            repair.setOldFulfillmentID(oldFulfillmentID);
            repair.setRepairXML(repairXML);
            // Sends the old fulfillment ID and the local repair XML to the server. A null
            // response, or one carrying an error response, gives false without calling the native
            // side.
            RepairResponse serverResponse = webServiceClient.repair(repair);
            if (serverResponse != null && serverResponse.getErrorResponse() == null) { 
                String repairXMLFromServer = serverResponse.getRepairResponseXML();
                int retVal = jniActivator.processRepairResponseXML(repairXMLFromServer);
                if (retVal == 0) 
                    success = true; //Repair succeeded
                else
                    success = false; //Repair failed
            }
            else
                success = false;
        }
        catch (RemoteException rex)
        {
        	rex.printStackTrace();
            // A failed remote call counts as a failed repair, and the native state is left as it
            // was.
            success = false;
        }
        return success;
    }
}
