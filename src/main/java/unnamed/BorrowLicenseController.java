/*
 * Lets the user borrow a served license, return a borrowed one, or repair one. Borrow and return
 * each start a SwingWorker and then show a progress dialog. The worker talks to the
 * license-tracking service and the native activator in construct(), then disposes that dialog and
 * reports the outcome in finished(). The workers reach the dialogs through static accessors. The
 * return worker also writes returnCancelled, which decides whether returnBorrowedLicense starts
 * another attempt. A successful borrow or return is recorded with the tracking service, and the
 * license check then runs again.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.SwingWorker;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.xml.rpc.ServiceException;

import org.apache.axis2.AxisFault;

public class BorrowLicenseController extends LicenseServiceBase {

    /**
     * Dialog shown while a borrow runs. BorrowLicenseWorker.finished disposes it.
     */
    private ProgressDialog borrowDialog;

    /**
     * Loop flag for returnBorrowedLicense. While it is false, another return attempt starts after
     * the current dialog closes.
     */
    private boolean returnCancelled = false;

    /**
     * Dialog for the current return attempt. It is replaced on each loop pass and disposed by
     * ReturnLicenseWorker.finished.
     */
    private ProgressDialog returnDialog;

    public void borrowLicense() {

        try {

            borrowDialog = new ProgressDialog(
                    LicensePropertyManager.getInstance()
                    .getProductProperties()
                    .getFrame(),
                    LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_BORROW_LICENSE),
                    LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_BORROW_LICENSE));

            // The worker is started before the dialog is made modal and shown, so the borrow is
            // already running when the dialog appears.
            BorrowLicenseWorker worker = new BorrowLicenseWorker();

            worker.start();

            borrowDialog.setModal();

            borrowDialog.show();

        } catch (UiException uiException) {
        }

    }


    /**
     * Repeats until the server can be reached or the user cancels the server settings dialog. Once
     * the server is reachable, it opens the online repair dialog and stops. Service errors are
     * printed and the loop tries again.
     */
    public void startRepairForBorrowedLicense() {
        boolean userCanceledConnection = false;
        while (!userCanceledConnection) {
            try {
                if (ServedLicenseTrackerClient.getInstance().canConnectToServer()) {
                    userCanceledConnection = true;
                    new OnlineRepairDialog(
                            LicensePropertyManager.getInstance()
                            .getProductProperties()
                            .getFrame(), false);
                } else {
                    ServerSettingsDialog serverSettingsDialog = new ServerSettingsDialog(false,
                            false,
                            LicenseDialogText.CANCEL_CAN_NOT_RETURN_LICENSE);
                    // Cancelling ends the loop. Otherwise the connection check runs again.
                    userCanceledConnection = serverSettingsDialog.isCancelled();
                }
            } catch (AxisFault axisFault) {
                axisFault.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the fulfillment ID that the tracking service holds for the current OS user and
     * feature. It passes that ID with the configured server string to the native repair call and
     * returns the native result code.
     */
    public int repairBorrowedLicense() {

        String checkedOutFeatureName = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureName();

        String fulfillmentNumber = null;
        try {
            // If the service call fails, the fault is printed and fulfillmentNumber stays null.
            // The null is still passed to the native call.
            fulfillmentNumber = ServedLicenseTrackerClient.getInstance().getFulfillmentIDForUserAndFeature(System.getProperty("user.name"), checkedOutFeatureName);
        } catch (AxisFault axisFault) {
            axisFault.printStackTrace();
        }
        String serverString = LicensePropertyManager.getInstance().getClientServerProperties().getServerString();
        return jniActivator.repairBorrowedLicense(fulfillmentNumber, serverString);
    }

    /**
     * Each pass opens a new progress dialog and starts a ReturnLicenseWorker. The worker sets
     * returnCancelled to true once the server answers. finished() sets it back to false when the
     * user leaves the server settings dialog without cancelling, which starts another pass.
     */
    public void returnBorrowedLicense() {
        try {

            while (Boolean.FALSE.equals(returnCancelled)) {

                returnDialog = new ProgressDialog(
                        LicensePropertyManager.getInstance().getProductProperties().getFrame(),
                        LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_RETURN_BORROWED_LICENSE),
                        LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_RETURN_BORROWED_LICENSE));

                ReturnLicenseWorker worker = new ReturnLicenseWorker();

                worker.start();

                returnDialog.setModal();

                returnDialog.show();
            }
        } catch (UiException uiException) {
        }
    }

    /**
     * Static accessor through which BorrowLicenseWorker reaches this controller's borrow dialog.
     */
    public static ProgressDialog getBorrowDialog(BorrowLicenseController borrowLicenseController) {
        return borrowLicenseController.borrowDialog;
    }

    /**
     * Stores the flag on the given controller and returns the value just stored.
     */
    public static boolean setReturnCancelled(BorrowLicenseController borrowLicenseController, boolean returnCancelled) {

        try {
            borrowLicenseController.returnCancelled = returnCancelled;
            return returnCancelled;
        } catch (UiException uiException) {
        }
        return false;
    }

    public static ProgressDialog getReturnDialog(BorrowLicenseController borrowLicenseController) {
        return borrowLicenseController.returnDialog;
    }

    /**
     * Runs the borrow in construct() and leaves the outcome in four fields for finished():
     * connected, canBorrow, errorCode and borrowResult.
     */
    private class BorrowLicenseWorker extends SwingWorker {

        private boolean connected = false;

        private boolean canBorrow = false;

        private ClientErrorCode errorCode;

        private String borrowResult;

        public Object construct() throws Exception {

            // Stays 0 unless the native result parses as an integer, so a non-numeric, non-FID
            // result is mapped from code 0.
            int clientErrorCode = 0;
            // The native borrow takes the product ID of the checked-out feature. finished()
            // records the borrow with the service under the feature name.
            String featureName = LicensePropertyManager.getInstance()
                    .getProductProperties()
                    .getLicensableFeature()
                    .getProductIDForCheckedOutFeature();

            if (ServedLicenseTrackerClient.getInstance().canConnectToServer()) {
                connected = true;
                if (ServedLicenseTrackerClient.getInstance().canBorrow()) {
                    canBorrow = true;
                    // The number of days the server allows. Zero or less means no borrow is
                    // attempted.
                    int borrowDays = ServedLicenseTrackerClient.getInstance().getBorrowDays();
                    if (borrowDays > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                        GregorianCalendar returnByDate = new GregorianCalendar();
                        // The return-by date is today plus borrowDays. For example, 14 gives the
                        // date two weeks ahead, formatted as day, abbreviated month name and year.
                        returnByDate.add(Calendar.DATE, borrowDays);
                        String endDate = sdf.format(returnByDate.getTime());
                        String serverString =
                                LicensePropertyManager.getInstance().getClientServerProperties().getServerString();

                        // free the served license that is currently checked out before borrowing
                        LicenseControllers.getLicenseStateController().checkInServedLicense();

                        // A result starting with "FID" is a fulfillment ID and means success. Any
                        // other non-null result is read as a numeric error code.
                        borrowResult = jniActivator.borrowLicense(featureName, endDate, serverString);
                        if (borrowResult != null) {
                            if (!borrowResult.startsWith("FID")) {
                                try {
                                    clientErrorCode = Integer.parseInt(borrowResult);
                                } catch (Exception ex) {/*Do Nothing*/}
                                errorCode = ClientErrorCode.getClientErrorCode(clientErrorCode);
                                // A native report that the server is unreachable is shown as a
                                // connection failure rather than as a borrow error.
                                if (errorCode == ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER) {
                                    connected = false;
                                }
                            }
                        } else {
                            // A null native result is handled the same way as not being allowed to
                            // borrow.
                            canBorrow = false;
                        }
                    } else {
                        canBorrow = false;
                    }
                } else {
                    canBorrow = false;
                }
            } else {
                connected = false;
            }

            return null;
        }

        /**
         * Disposes the borrow dialog first, then picks exactly one outcome. Without a connection
         * it shows the no-server message. When borrowing is not allowed it shows that message.
         * Otherwise it records a successful borrow or shows the no-licenses, no-connection or
         * unknown-code message.
         */
        public void finished() {
            getBorrowDialog(BorrowLicenseController.this).dispose();

            if (Boolean.TRUE.equals(connected)) {
                if (Boolean.TRUE.equals(canBorrow)) {
                    // When construct() has run to its end, canBorrow true means borrowResult is
                    // non-null.
                    if (borrowResult.startsWith("FID")) {
                        try {
                            // Records the borrow for the OS user and feature with the returned
                            // fulfillment ID. A fault is printed, and the license check still
                            // runs.
                            ServedLicenseTrackerClient.getInstance().
                                    borrow(System.getProperty("user.name"),
                                            LicensePropertyManager.getInstance()
                                                    .getProductProperties()
                                                    .getLicensableFeature()
                                                    .getFeatureName(),
                                            borrowResult);
                        } catch (AxisFault axisFault) {
                            axisFault.printStackTrace();
                        }
                        LicenseControllers.getLicenseStateController().checkLicense();
                    } else if (errorCode == ClientErrorCode.NO_LICENSES_AVAILABLE_TO_BORROW) {
                        HashMap arguments = new HashMap();
                        arguments.put("APP_NAME", LicensePropertyManager.getInstance()
                                .getProductProperties()
                                .getLicensableFeature()
                                .getProductDisplayName());
                        new MessageDialog2(
                                LicensePropertyManager.getInstance()
                                .getProductProperties()
                                .getFrame(),
                                LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_BORROW_NO_LICENSES),
                                LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_BORROW_NO_LICENSES, arguments));
                    } else if (errorCode == ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER) {
                        new MessageDialog2(
                                LicensePropertyManager.getInstance()
                                .getProductProperties()
                                .getFrame(),
                                LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_BORROW_NO_SERVER_CONNECTION),
                                LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_BORROW_NO_SERVER_CONNECTION));
                    } else {
                        // Any other code shows the raw native result as ERROR_CODE.
                        HashMap arguments = new HashMap();
                        arguments.put("ERROR_CODE", borrowResult);
                        new MessageDialog2(
                                LicensePropertyManager.getInstance()
                                .getProductProperties()
                                .getFrame(),
                                LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_SERVED),
                                LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_SERVED,
                                        arguments));
                    }
                } else {
                    // Reached when the service refuses the borrow, grants no borrow days, or the
                    // native call returns null.
                    HashMap arguments = new HashMap();
                    arguments.put("APP_NAME", LicensePropertyManager.getInstance()
                            .getProductProperties()
                            .getLicensableFeature()
                            .getProductDisplayName());
                    new MessageDialog2(
                            LicensePropertyManager.getInstance()
                            .getProductProperties()
                            .getFrame(),
                            LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_BORROW),
                            LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_BORROW, arguments));
                }
            } else {
                new MessageDialog2(
                        LicensePropertyManager.getInstance()
                        .getProductProperties()
                        .getFrame(),
                        LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_BORROW_NO_SERVER_CONNECTION),
                        LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_BORROW_NO_SERVER_CONNECTION));
            }
        }
    }

    /**
     * Runs one return attempt. construct() checks the connection, fetches the fulfillment ID,
     * calls the native return and maps the result code. finished() reports the outcome and sets
     * returnCancelled to end or repeat the loop in returnBorrowedLicense.
     */
    private class ReturnLicenseWorker extends SwingWorker {

        private boolean connected;

        private ClientErrorCode errorCode;

        private String featureName;

        private int returnCode;

        public Object construct() throws Exception {

            // Cleared first, so the flag becomes true only after the server answers.
            setReturnCancelled(BorrowLicenseController.this, false);
            if (ServedLicenseTrackerClient.getInstance().canConnectToServer()) {
                connected = true;
                // Set as soon as the server is reachable, so the loop ends after this attempt
                // unless finished() resets the flag.
                setReturnCancelled(BorrowLicenseController.this, true);
                featureName = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureName();
                String fulfillmentid = ServedLicenseTrackerClient.getInstance().getFulfillmentIDForUserAndFeature(System.getProperty("user.name"), featureName);
                String serverString = LicensePropertyManager.getInstance().getClientServerProperties().getServerString();
                // The raw int is kept so that the unknown-error message can show it.
                returnCode = jniActivator.returnBorrowedLicense(fulfillmentid, serverString);
                errorCode = ClientErrorCode.getClientErrorCode(returnCode);
            } else {
                connected = false;
            }

            return null;
        }

        public void finished() {

            getReturnDialog(BorrowLicenseController.this).dispose();

            if (Boolean.TRUE.equals(connected)) {
                // NO_ERROR means the native return succeeded. The tracking service is then told
                // the borrow has ended, and the license is checked again.
                if (errorCode == ClientErrorCode.NO_ERROR) {
                    try {
                        ServedLicenseTrackerClient.getInstance().returnBorrow(System.getProperty("user.name"), featureName);
                    } catch (AxisFault axisFault) {
                        axisFault.printStackTrace();
                    }
                    LicenseControllers.getLicenseStateController().checkLicense();
                } else if (errorCode == ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER) {
                    new MessageDialog2(
                            LicensePropertyManager.getInstance()
                            .getProductProperties()
                            .getFrame(),
                            LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_RETURN_NO_SERVER_CONNECTION),
                            LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_RETURN_NO_SERVER_CONNECTION));
                } else if (errorCode == ClientErrorCode.NO_FULFILLMENT_TO_RETURN) {
                    new MessageDialog2(
                            LicensePropertyManager.getInstance().getProductProperties().getFrame(),
                            LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_RETURN_NO_FULFILLMENT),
                            LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_RETURN_NO_FULFILLMENT));
                    // After the no-fulfillment message, the settings dialog decides: cancelling
                    // ends the loop, and anything else starts another attempt.
                    ServerSettingsDialog serverSettingsDialog = new ServerSettingsDialog(false, false,
                            LicenseDialogText.CANCEL_CAN_NOT_RETURN_LICENSE);
                    setReturnCancelled(BorrowLicenseController.this, serverSettingsDialog.isCancelled());
                } else {
                    HashMap arguments = new HashMap();
                    arguments.put("ERROR_CODE", returnCode + "");
                    new MessageDialog2(
                            LicensePropertyManager.getInstance().getProductProperties().getFrame(),
                            LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_SERVED),
                            LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_SERVED,
                                    arguments));
                }
            } else {
                // When the server cannot be reached, the settings dialog decides whether the loop
                // ends or another return attempt starts.
                ServerSettingsDialog serverSettingsDialog = new ServerSettingsDialog(false, false,
                        LicenseDialogText.CANCEL_CAN_NOT_RETURN_LICENSE);
                setReturnCancelled(BorrowLicenseController.this, serverSettingsDialog.isCancelled());
            }

        }

    }

}
