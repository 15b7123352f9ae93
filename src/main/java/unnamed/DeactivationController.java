/*
 * Returns the license activated on this machine. returnLicense asks for confirmation and records
 * internet and server reachability in ConnectivityState. It then either deactivates online through
 * a DeactivateWorker or falls back to a wizard or a message, chosen by license type. deactivate
 * builds a request from the native return XML and fulfillment ID, sends it to the web service, and
 * passes the response XML back to the native activator. On success it clears the stored activation
 * ID and user info. Every failure becomes a LicenseErrorException, which the worker turns into a
 * dialog.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.SwingWorker;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.apache.axis2.AxisFault;

public class DeactivationController extends LicenseServiceBase {


    public DeactivationController() throws AxisFault{
    }

    /**
     * Does nothing further if the user does not confirm in the return dialog.
     */
    public void returnLicense() throws AxisFault{
         ReturnConfirmationDialog confirmationDialog =  new ReturnConfirmationDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame());
        if(!confirmationDialog.canContinue()){
            return;
        }
        ConnectivityState.getInstance().setCanConnectToInternet(InternetConnectivityChecker.isConnected());
        try {
            // Any exception from the server check counts as unreachable.
            ConnectivityState.getInstance().setCanConnectToEPServer(LicenseControllers.getServerConnectionController().canConnectToServer());
        } catch(Exception e) {
            ConnectivityState.getInstance().setCanConnectToEPServer(false);
        }
        // The online path needs a reachable server and a license that was not activated manually.
        // Otherwise one of the offline branches below applies.
        if((ConnectivityState.getInstance().isCanConnectToEPServer()) && (!LicenseControllers.getLicenseStateController().wasLicenseActivatedManually(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductIDForCheckedOutFeature(), false))){
            DeactivateWorker worker = new DeactivateWorker();
            worker.start();
        } else {
            LicenseType licenseType =    LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType();
            if (licenseType == LicenseType.LICENSED_STATE) {
                DeactivationWizardController wizard = new DeactivationWizardController();
                wizard.showWizard();
                // The activation ID is cleared and the license checked again only when the wizard
                // was not cancelled and the short-code file exists.
                if(!wizard.isCanceled() && LicensePropertyManager.getInstance().getProductProperties().doesShortCodeASRFileExisit()){
                    LicensePropertyManager.getInstance().getLicenseProperties().setActivationID(null);
                    LicenseControllers.getLicenseStateController().checkLicense();
                }
            } else if (licenseType == LicenseType.SUBSCRIPTION_STATE) {
                String[] text;
                String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.DEACTIVATE_SUBSCRIPTION_NO_CONNECTION);
                text =LicenseDialogText.getInstance().getText(LicenseDialogText.DEACTIVATE_SUBSCRIPTION_NO_CONNECTION);
                new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, text);
            } else if (licenseType == null) {
                new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
                        LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID),
                        LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID));
            }
        }
    }

    /**
     * Native results that start with "-" are error codes. For example, a return XML of "-5"
     * becomes UNKNOW_ERROR with the message "-5". Each step must succeed before the next runs:
     * return XML, fulfillment ID, web request, then processing the response.
     */
    public void deactivate(String activationID) throws LicenseErrorException {

        if (activationID == null) {
            throw new LicenseErrorException(ClientErrorCode.INVALID_ACTIVATION_ID, null);
        }

        // Get Return Request XML
        String xml = jniActivator.getReturnXML(activationID);

        if(xml.startsWith("-")) {
            throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, xml);
        }

        // The fulfillment ID is looked up from the activation ID stored in license properties.
        String fulfillmentID = jniActivator.getFulfillmentIDFromActID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID(), true);

        if(fulfillmentID.startsWith("-")) {
            throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, fulfillmentID);
        }
        DeactivateResponse response = null;
        try {
            String osName = null;
            String osVersion = null;

            osName = System.getProperty("os.name");
            osVersion = System.getProperty("os.version");

            // Create Deactivation Request
            Deactivate request = new Deactivate();
            request.setActivationID(activationID);
            request.setFulfillmentID(fulfillmentID);
            request.setReturnRequestXML(xml);
            request.setOsName(osName);
            request.setOsVersion(osVersion);

            // Send Webservice Request
            response = webServiceClient.deactivate(request);
        } catch (RemoteException remoteException) {
            // Any remote failure is reported as a connection error with an empty message.
            // finished() shows this as the no-connection dialog.
            throw new LicenseErrorException(ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER, "");
        }

        // Process Deactivation Response
        if(response != null) {
            // A response that carries an error part, a missing response XML and a missing response
            // each become UNKNOW_ERROR with "-1001".
            if(response.getErrorResponse() == null) {
                String responseXML = response.getDeactivateResult().getResponseXML();
                if (responseXML != null) {
                    int jniError = jniActivator.processReturnResponseXML(responseXML);
                    // A native result of 0 means the return was processed locally. The stored
                    // activation ID and user info are reset only in that case.
                    if(jniError == 0) {
                        // Success
                        LicensePropertyManager.getInstance().getLicenseProperties().setActivationID(null);
                        LicensePropertyManager.getInstance().setUserInfo(new RegisteredUserInformation());
                        return;
                    } else {

                        // Error
                        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, jniError + "");
                    }
                } else {
                    throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1001");
                }

            } else {
                throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1001");
            }

        } else {
            throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1001");
        }
    }

    /**
     * Shows a progress dialog and runs deactivate() in construct(). Any LicenseErrorException is
     * kept in error for finished() to report.
     */
    private class DeactivateWorker extends SwingWorker {

        private ProgressDialog progressDialog = null;

        private LicenseErrorException error;

        public DeactivateWorker() {

            progressDialog =
                    new ProgressDialog(
                    LicensePropertyManager.getInstance().getProductProperties().getFrame(),
                    LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_RETURN_LICENSE),
                    LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_RETURN_LICENSE));
        }


        public Object construct() throws Exception {

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        getProgressDialog(DeactivateWorker.this).setModal();
                        getProgressDialog(DeactivateWorker.this).show();
                    } catch (ProgressDialogException dialogException) {
                    }
                }
            };
            // invokeLater queues the dialog display on the Swing event thread. construct()
            // therefore goes straight on to deactivate without waiting for the modal dialog.
            SwingUtilities.invokeLater(task);
            try {
                deactivate(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
            } catch (LicenseErrorException licenseErrorException) {
                error = licenseErrorException;
            }

            // Stops the progress bar after deactivate returns or fails. The dialog itself is
            // disposed in finished().
            progressDialog.stopProgressBar();

            return null;

        }

        public void finished() {

            progressDialog.dispose();

                // With no error, the license is checked again. Connection, unknown and invalid-ID
                // codes each get their own dialog. Any other code is shown using its toString
                // text.
                if (error == null) {
                    LicenseControllers.getLicenseStateController().checkLicense();
                } else if (error.getErrorCode() == ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER) {
                    String[] text;
                    String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER_CLIENT_UNSERVED);
                    text =LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER_CLIENT_UNSERVED);
                    new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, text);
                } else if (error.getErrorCode() == ClientErrorCode.UNKNOW_ERROR) {
                    HashMap arguments = new HashMap();
                    // Starts nonzero, so the error dialog below appears unless the cleanup call
                    // returns 0.
                    int response = 999;
                    // When the message is exactly "50020", the fulfillment for the checked-out
                    // product is deleted locally. A result of 0 checks the license again and skips
                    // the error dialog.
                    if(error.getMessage().equals("50020")){
                         String deactivatingProduct = LicensePropertyManager.getInstance().getLicenseProperties().getCheckedOutProductIDForTS();
                          response = jniActivator.deleteFulfillmentForProductID(deactivatingProduct);
                         if(response == 0) {//if no error
                             LicenseControllers.getLicenseStateController().checkLicense();
                         }
                      } 
                    if(response != 0) {
                        System.out.println("DeactivationController unserved error code 1: " +error.getMessage());
                        arguments.put("ERROR_CODE", error.getMessage());
                        String[] text;
                        String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED);
                        text =LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, arguments);
                        new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, text);
                    }
                } else if (error.getErrorCode() == ClientErrorCode.INVALID_ACTIVATION_ID) {
                    new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
                            LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID),
                            LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID));
                } else {
                    HashMap arguments = new HashMap();
                    System.out.println("DeactivationController unserved error code 1: " +error.getErrorCode().toString());
                    arguments.put("ERROR_CODE", error.getErrorCode().toString());
                    String[] text;
                    String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED);
                    text =LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, arguments);
                    new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), title, text);
                }

        }

        /**
         * Static accessor through which the Runnable in construct() reaches this worker's dialog.
         */
        public static ProgressDialog getProgressDialog(DeactivateWorker deactivateWorker) {
            return deactivateWorker.progressDialog;
        }

    }

}
