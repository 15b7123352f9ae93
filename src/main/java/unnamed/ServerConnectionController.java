/*
 * Tests whether the activation server can be reached while a modal progress dialog is shown.
 * canConnectToServer creates the dialog, starts a ConnectionTester worker and shows the dialog.
 * The worker calls the web service, stores the answer in ConnectivityState and disposes the
 * dialog, and the caller then reads the stored flag. When the call throws, the flag is set false
 * and the result of an Internet connectivity test is also recorded.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.SwingWorker;

import org.apache.axis2.AxisFault;

//This class will check the state of connectivity to the server

public class ServerConnectionController extends LicenseServiceBase {
    
    private static final EpLogger.LoggerWrapper logger;
    /**
     * Per-instance dialog that the worker reaches through getConnectionDialog. It must be set
     * before the worker starts, because the worker disposes it.
     */
    private ProgressDialog connectionDialog;

    static {
        EpLogger.LoggerWrapper createdLogger = null;
        try {
            createdLogger = EpLogger.getInstance().createLogger(ServerConnectionController.class);
        } catch (ConnectionException e) {
        }
        logger = createdLogger;
    }

    public ServerConnectionController() throws AxisFault {
        super();
    }

    public boolean canConnectToServer() {
        boolean isConnected=false;
        try
        {
        	logger.info("checking the canconnecttoserver method");
        	connectionDialog = new ProgressDialog(
        			LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
        			LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_CONNECT_TO_SERVER), 
        			LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_CONNECT_TO_SERVER));
        	
    		// Start the connection test, which will update the ConnectivityState
    		new ConnectionTester().start();
    		
    		// Show the modal progress dialog.
    		connectionDialog.setModal();
    		// The flag read next is the one the worker stored. If show() returned before the
    		// worker finished, the value from an earlier check would be read.
    		connectionDialog.show();
    		
    		// Can connect to the activation server?
    		isConnected=ConnectivityState.getInstance().isCanConnectToEPServer();
        }
        catch (ConnectionException e)
        {
        	isConnected=false;
        }
        
        return isConnected;
    }

    private class ConnectionTester extends SwingWorker
    {
        public Object construct() throws Exception
        {
        	try {
        		getLogger().info("Checking the canconnectactivationserver response");
            	CanConnectToActivationServerResponse response = webServiceClient.canConnectToActivationServer(new CanConnectToActivationServer());            
            	ConnectivityState.getInstance().setCanConnectToEPServer(response.getCanConnectToActivationServerResult());
			} catch (Exception e) {
				getLogger().error("Exception occured in connectionTester", e );
        		// Can't connect to the activation server
				ConnectivityState.getInstance().setCanConnectToEPServer(false);
        		
				// Can't connect to the activation server.  Perform Internet connectivity test.
    			ConnectivityState.getInstance().setCanConnectToInternet(InternetConnectivityChecker.isConnected());
    			getLogger().info(String.format("Internet connectivity is %s", ConnectivityState.getInstance().isCanConnectToInternet())) ;
			}
			// Disposing here closes the dialog as soon as the test is done; finished() disposes it
			// again inside a catch.
			getConnectionDialog(ServerConnectionController.this).dispose();
        	return null;
        }
        
        public void finished()
        {
            try {
            	getConnectionDialog(ServerConnectionController.this).dispose();
			} catch (ConnectionException e) { 			
			}
        }
    }

	/**
	 * These static accessors let the inner worker reach the class logger and this instance's
	 * dialog.
	 */
	public static EpLogger.LoggerWrapper getLogger() {
		return logger;
	}

	public static ProgressDialog getConnectionDialog(ServerConnectionController server) {
		return server.connectionDialog;
	}
}
