/*
 * Fetches and saves the user's registration contact details, each on a SwingWorker with a modal
 * progress dialog. updateContactInformation picks one of three paths: a message when no activation
 * ID is stored, the fetcher when the license server can be reached, or a manual registration
 * dialog when it cannot. The fetcher loads the contact information and then opens the update
 * wizard. sendUpdatedContactInformation starts the saver, which posts the current user info with
 * the stored activation, fulfillment and short-code values. Each worker reports its outcome in a
 * dialog afterward.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.SwingWorker;

import java.rmi.RemoteException;

import javax.swing.SwingUtilities;

public class ContactInformationUpdater extends LicenseServiceBase{

	
	public ContactInformationUpdater(){
				
	}
	
	public void updateContactInformation(){
		try{
			// The activation ID check comes first, so with no ID stored the server is never
			// contacted.
			if(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID() == null){
				new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
						LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID),
						LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID));
			}else if(LicenseControllers.getServerConnectionController().canConnectToServer()){
				new ContactInformationFetcher().start();
			}else{
				new ManualRegistrationDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
						LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
			}
		}catch(UpdateException ue){
			
		}		
	}
	
	public void sendUpdatedContactInformation(){
		try{
			
			new ContactInformationSaver().start();
			
		}catch(UpdateException ue){
			
		}
	}
	
	
	/**
	 * Worker fields are written in construct and read in finished, which decides between an error
	 * message and the wizard.
	 */
	private class ContactInformationFetcher extends SwingWorker{
		private ProgressDialog waitDialog = null;
		private ErrorResponse errorResponse;
		public UpdateContactInfoWizard contactWizard = null;
		
		
		public ContactInformationFetcher(){
			waitDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
					LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_GET_REG_INFO), 
					LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_GET_REG_INFO));
		}
		
		@Override
		public Object construct() throws Exception {
			// invokeLater puts the modal dialog on the event dispatch thread, so construct
			// continues with the request instead of blocking on the dialog.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					try{
						getWaitDialog().setModal();
						getWaitDialog().show();
					}catch(DialogShowException e){
						
					}
				}
			});
			
			try{
				// A non-null error response means the fetch failed; an exception here only prints
				// its stack trace and leaves both fields as they were.
				errorResponse = LicenseControllers.getActivationInformationController().getContactInformation();
				contactWizard = new UpdateContactInfoWizard();
			}catch(Exception e){
				e.printStackTrace();
			}
			// The progress bar is stopped whether or not the fetch succeeded, so the dialog never
			// keeps spinning after construct returns.
			waitDialog.stopProgressBar();
		
			return null;
		}
		
		@Override
		public void finished(){
			// Both branches dispose the wait dialog before showing the next window.
			if(errorResponse != null){
				waitDialog.dispose();
				new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
						LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_TO_RETRIEVE_CONTACT_INFO), 
						LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_TO_RETRIEVE_CONTACT_INFO));
			}else{
				waitDialog.dispose();
				contactWizard.showWizard();
			}
						
		}

		public ProgressDialog getWaitDialog(){
			return waitDialog;
		}
	}
	
	
	
	/**
	 * Posts the edited contact details and records in updated whether the server accepted them.
	 */
	private class ContactInformationSaver extends SwingWorker{
		private ProgressDialog waitDialog = null;
		private boolean updated = false;
				
		public ContactInformationSaver(){
			waitDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
					LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_SAVE_REG_INFO), 
					LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_SAVE_REG_INFO));
		}
		
		@Override
		public Object construct() throws Exception {
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					try{
						getWaitDialog().setModal();
						getWaitDialog().show();
					}catch(SaveDialogException e){
						
					}
				}
			});
			
			try{

                SystemInformation mSystemInformation = LicensePropertyManager.getInstance()
                        .getUserInfo().getSystemInfo();
                // System information is refreshed first because the request sends the shared user
                // info object, which holds it.
                LicensePropertyManager
                        .getInstance()
                        .getUserInfo()
                        .setSystemInfo(
                                SystemInfoUtils
                                        .populateSystemInformation(mSystemInformation));

                UpdateContactInformation updateContactInformation = new UpdateContactInformation();
                updateContactInformation
                        .setActivationID(LicensePropertyManager
                                .getInstance().getLicenseProperties()
                                .getActivationID());
                updateContactInformation
                        .setFulfillmentId(LicensePropertyManager
                                .getInstance().getLicenseProperties()
                                .getFulfillmentId());

                updateContactInformation
                        .setShortCodeRequest(LicensePropertyManager
                                .getInstance().getLicenseProperties()
                                .getShortCodeRequest());
                updateContactInformation.setUserInfo(LicensePropertyManager
                        .getInstance().getUserInfo());
                UpdateContactInformationResponse updateContactInfoResponse = LicenseServiceBase.webServiceClient
                        .updateContactInformation(updateContactInformation);
                // The server's boolean result is used directly; a RemoteException or any other
                // exception forces false.
                updated = updateContactInfoResponse
                        .getUpdateContactInformationResult();
			}catch(RemoteException re){
				updated = false;
			}catch(Exception e){
				updated = false;
			}
			waitDialog.stopProgressBar();
			return null;
		}
		
		@Override
		public void finished(){
			waitDialog.dispose();
			
			// A failed save shows one generic message, so connection errors and server rejections
			// look the same to the user.
			if(updated){
				new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
						LicenseDialogText.getInstance().getTitle(LicenseDialogText.UPDATE_CONTACT_INFO_SUCCESSFULL), 
						LicenseDialogText.getInstance().getText(LicenseDialogText.UPDATE_CONTACT_INFO_SUCCESSFULL));
			}else{
				new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
						LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_TO_UPDATE_CONTACT_INFO), 
						LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_TO_UPDATE_CONTACT_INFO));
			}
						
		}

		public ProgressDialog getWaitDialog(){
			return waitDialog;
		}
	}
}
