/*
 * Handles short-code ASR activation and license return through the native activator, choosing
 * between the product and demo ASR files from stored activation IDs. Request methods return the
 * native request string. processShortCodeASRActivation applies a response code, then records the
 * fulfillment date and rechecks the license. A return runs on a SwingWorker with a progress dialog
 * and then either gives the deactivation wizard a manual return confirmation or shows an
 * invalid-response message and clears it.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.SwingWorker;

import java.util.Date;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class ShortCodeAsrController extends LicenseServiceBase{
	
	public ShortCodeAsrController(){
		
	}
	
	
	/**
	 * The demo ASR file is used only when no activation ID is stored and the demo activation ID
	 * ends in "0"; otherwise the product file is used.
	 */
	public String getShortCodeASRActivationRequest(){
		String mID  = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
		String mASR = LicensePropertyManager.getInstance().getProductProperties().getShortCodeASRFile(); 
		if(mID == null){
			String mDemoID = LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID();
			if(mDemoID != null && mDemoID.endsWith("0")){
				mASR = LicensePropertyManager.getInstance().getProductProperties().getDemoShortCodeASRFile();
			}
		}
		
		
		
		return LicenseServiceBase.jniActivator.getShortCodeASR(mASR);
	}
	
	
	public String getShortCodeASRReturnRequest() {
		try{
			
			String mID  = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
			String mASR = LicensePropertyManager.getInstance().getProductProperties().getShortCodeASRFile(); 
			
			// Here the stored activation ID itself decides: an ID ending in "0" switches to the
			// demo ASR file.
			if(mID != null && mID.endsWith("0")){
				mASR = LicensePropertyManager.getInstance().getProductProperties().getDemoShortCodeASRFile();
			}
			
			boolean isForAnotherProduct = false;
			// The fulfillment ID is looked up from the product ID checked out for TS, with the
			// another-product flag fixed to false.
			String fulfillmentID = LicenseServiceBase.jniActivator.getFulfillmentIDFromActID(LicensePropertyManager.getInstance().getLicenseProperties().getCheckedOutProductIDForTS(), isForAnotherProduct);
			return LicenseServiceBase.jniActivator.getReturnShortCodeASR(mASR, fulfillmentID);
		}catch(ShortCodeException sce){
			return null;
		}
	}
	
	
	public boolean processShortCodeASRActivation(String activationID, String shortCodeResponse, JDialog parent){
		try{
			boolean  success = false;
			// The native result is mapped to a ClientErrorCode, and only NO_ERROR counts as
			// success.
			ClientErrorCode errorCode = ClientErrorCode.getClientErrorCode(LicenseServiceBase.jniActivator.processShortCodeASR(shortCodeResponse, activationID));
			
			if(errorCode == ClientErrorCode.NO_ERROR){
				// Only on success are the fulfillment date set and the license state rechecked.
				LicensePropertyManager.getInstance().getLicenseProperties().setFulfillmentDate(new Date());
				success = true; 
				LicenseControllers.getLicenseStateController().checkLicense();
				
			}else if(errorCode == ClientErrorCode.INVALID_SHORT_CODE){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ACTIVATION_TYPE", "Activation");
				String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_SHORT_CODE_RESPONSE, map);
				String[] body = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_SHORT_CODE_RESPONSE, map);
				String[] bodyOnline = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_SHORT_CODE_RESPONSE_ONLINE, map);
				// With an internet connection the online wording of the invalid-code message is
				// shown; otherwise the offline wording. Any other error code returns false with no
				// dialog.
				if(ConnectivityState.getInstance().isCanConnectToInternet()){
					new MessageDialog2(parent, title, bodyOnline);
				}else{
					new MessageDialog2(parent, title, body);
				}
			}
			return success;
		}catch(ShortCodeException sce){
			return false;
		}
	}
	
	
	public void processShortCodeASRReturn(String shortCode, String asrRequest, DeactivationWizardController deactivationWizard){
		try{
			new ShortCodeAsrReturnWorker(shortCode, asrRequest, deactivationWizard).start();
		}catch(ShortCodeException sce){
			
		}
	}


	public boolean cancelShortCodeASRReturn() {
		try{
			String mASR        = LicensePropertyManager.getInstance().getProductProperties().getShortCodeASRFile();
			// Cancels using the product ASR file with a null second argument; true means only that
			// no ShortCodeException was thrown.
			LicenseServiceBase.jniActivator.cancelShortCodeReturn(mASR, null);
			return true;
		}catch(ShortCodeException sce){
			return false;
		}
	}
	

	private class ShortCodeAsrReturnWorker extends SwingWorker{
		private ProgressDialog waitDialog = null;
		private String shortCode;
		private String asrRequest;
		private boolean returned; 
		private DeactivationWizardController wizard;
		
		public ShortCodeAsrReturnWorker(String shortCode, String asrRequest, DeactivationWizardController deactivationWizard){
			this.shortCode = shortCode;
			this.asrRequest = asrRequest;
			this.wizard = deactivationWizard;
			
			waitDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
					LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_RETURN_LICENSE), 
					LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_RETURN_LICENSE));
		}
		
		@Override
		public Object construct() throws Exception {
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					try{
						getWaitDialog().setModal();
						getWaitDialog().show();
					}catch(ReturnDialogException e){
						
					}
				}
			});
			
			try{
				// Only a 12-character code goes to the native return call. Any other length sets
				// returned true directly, which leads to the invalid-response message.
				if(shortCode.length() == 12)
					returned = LicenseServiceBase.jniActivator.returnShortCodeASR(shortCode) != 0;
				else
					returned = true;
			}catch(Exception e){
				e.printStackTrace();
			}
			waitDialog.stopProgressBar();
			
			return null;
		}
		
		@Override
		public void finished(){
			try{
				waitDialog.dispose();
				
				// returned true comes from a nonzero native result or a wrong length, and shows
				// the invalid-response dialog before clearing the confirmation.
				if(returned){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("ACTIVATION_TYPE", "Deactivation");
					
					String title = "";
					String[] body = new String[0];
					
					if(ConnectivityState.getInstance().isCanConnectToInternet()){
						title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_RESPONSE_ONLINE, map);
						body = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_RESPONSE_ONLINE, map);
					}else{
						title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_SHORT_CODE_RESPONSE, map);
						body = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_SHORT_CODE_RESPONSE, map);
					}
					
					new MessageDialog2(wizard.getWizard(), title, body);
					wizard.setConfirmation(null);
				}else{
					// A zero native result gives the wizard a manual return confirmation built
					// from the original ASR request.
					wizard.setConfirmation(ActivationKeyUtils.buildManualReturnConfirmation(asrRequest));
				}
			}catch(ShortCodeException sce){
				
			}
		}

		public ProgressDialog getWaitDialog(){
			return waitDialog;
		}
	}
}
