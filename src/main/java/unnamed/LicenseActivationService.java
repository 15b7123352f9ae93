/*
 * Runs the client side of license activation against a web service. It fetches license details,
 * fetches registered-user or contact data and stores it in LicensePropertyManager, and runs two
 * background workers. In each worker, construct gathers data into fields and finished reads those
 * fields to choose dialogs and update the activation wizard. RegistrationInfoWorker covers
 * ordinary lookups and the PIN-based force-return flow. Within one service instance, the
 * forceReturnPerformed and noReturnXmlFound flags carry results from one worker step to later
 * ones.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.SwingWorker;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.apache.axis2.AxisFault;

/**
 * The web-service stub webServiceClient and the native helper jniActivator are used throughout but
 * not declared here. The two boolean fields are per instance, so every worker started from one
 * service shares them.
 */
public class LicenseActivationService extends LicenseServiceBase {
	/**
	 * Null when the static initializer's createLogger call failed; getLogger returns this same
	 * reference.
	 */
	private static final EpLogger.LoggerWrapper logger;
	/**
	 * Set to true after a successful remote force return, either in construct or through
	 * setForceReturnPerformed. Nothing in this class resets it, so it stays true for later
	 * workers. While true, finished does not show the "no activations remaining and no active
	 * fulfillments" dialog.
	 */
	private boolean forceReturnPerformed = false;
	/**
	 * Set to true when a same-machine reset reports INVALID_REQUEST_XML. While true, the last
	 * fallback in finished does not mark the activation ID valid.
	 */
	private boolean noReturnXmlFound = false;

	static {
		// The temporary lets the final field be assigned exactly once on both paths. logger is
		// null if creation throws LicenseException.
		EpLogger.LoggerWrapper tempLog;
		try {
			tempLog = EpLogger.getInstance().createLogger(LicenseActivationService.class);
		} catch (LicenseException e) {
			tempLog = null;
		} 
		logger = tempLog;
	}


	/**
	 * All setup comes from the superclass constructor; this body adds none.
	 */
	public LicenseActivationService() throws AxisFault {

	}

	/**
	 * Returns as soon as the worker is started; the details dialog comes later from the worker. A
	 * LicenseException raised while creating or starting the worker is caught and dropped, so the
	 * caller gets no result either way.
	 */
	public void showActivationDetails() {
		try {
			new LicenseInfoWorker().start();
		} catch (LicenseException e) {
		} 
	}

	/**
	 * forceReturnDetails must be non-null, because the worker constructor reads its PIN at once. A
	 * non-null PIN sends the worker down the force-return path instead of the plain lookup.
	 */
	public void getRegistrationInformation(boolean forActivation, LicenseActivationWizard wizPanel, ForceReturnRequest forceReturnDetails){
		try {
			new RegistrationInfoWorker(forActivation, wizPanel, forceReturnDetails).start();
		} catch (LicenseException e) {
		} 
	}

	/**
	 * Without force-return details the worker's PIN field stays null, so construct does the plain
	 * registered-user and license-details lookup.
	 */
	public void getRegistrationInformation(boolean forActivation, LicenseActivationWizard wizPanel){
		try {
			new RegistrationInfoWorker(forActivation, wizPanel).start();
		} catch (LicenseException e) {
		} 
	}

	/*
	 * Gets the GetLicenseDetailsInformationResult object from the response.
	 * 
	 */
	public LicenseDetailsInfoResponse getLicenseInfo(){
		// Stays null when the server cannot be reached. The method therefore returns null in that
		// case too, not only when an exception is thrown.
		LicenseDetailsInformationResponse response = null;

		try	{
			if (LicenseControllers.getServerConnectionController().canConnectToServer()) {
				String activationID;
				// In DEMO_STATE the demo activation ID is queried; in every other license type the
				// regular ID is used.
				if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() != LicenseType.DEMO_STATE) {
					activationID = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
				}
				else {
					activationID = LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID();
				}

				GetLicenseDetailsInformation request = new GetLicenseDetailsInformation();
				request.setActivationID(activationID);

				// Any exception from the call, including a failed stub call, lands in the catch
				// below, which logs it and returns null.
				response = webServiceClient.getLicenseDetailsInformation(request);
			}
		}
		catch (Exception e)	{
			logger.error("Exception occured while fetching the license details information ",e);
			return null;
		}

		if (response == null) {
			return null;
		}
		// Unwraps the response envelope; the caller gets only the inner result, which may itself
		// carry an error response.
		return response.getGetLicenseDetailsInformationResult();
	}

	/*
	 * Fetches the registered user information and stores it in the license property manager.
	 * @return the error response, or null if none was reported.
	 */
	public ErrorResponse getRegisteredUserInformation(boolean forActivation, String[] additionalActIDs) throws Exception
	{
		ErrorResponse errorResponse = null;
		GetActivatorInfoResponse activatorInfo = null;
		// The extra IDs are wrapped once here and sent only on the two GetRegisteredUserInfo
		// paths; GetActivatorInfo does not carry them.
		ArrayOfString arrayString = new ArrayOfString();
		arrayString.setString(additionalActIDs);
		try {
			// Falls back to the demo ID when no regular ID is stored. If both are null, the suffix
			// test below throws, and the catch sends control to the default user-info branch,
			// which returns null.
			String activationID = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
			if(activationID==null) {
				activationID = LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID();
			}
			// An ID ending in "0" is sent with the demo licensable feature's product name and
			// version. finished applies the same suffix test before it clears a demo ID.
			if (activationID.endsWith("0")) {
				GetRegisteredUserInfo request = new GetRegisteredUserInfo();
				request.setActivationID(activationID);
				request.setProductName(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getProductName());
				request.setProductVersion(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getFeatureVersion());
				request.setForActivation(forActivation);
				request.setAddtionalActIds(arrayString);

				// Returns straight away, so the activatorInfo handling below never runs for this
				// path.
				return handleContactInfo(webServiceClient.getRegisteredUserInfo(request).getGetRegisteredUserInfoResult());
			}
			else {
				// Asks the native activator with the regular activation ID, not the fallback
				// computed above. The stored fulfillment ID is used when that lookup returns null.
				String fulfillmentId = jniActivator.getFulfillmentIDFromActID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID(), true);
				if (fulfillmentId==null) {
					fulfillmentId = LicensePropertyManager.getInstance().getLicenseProperties().getFulfillmentId();
				}
				String shortCodeRequest = LicensePropertyManager.getInstance().getLicenseProperties().getShortCodeRequest();
				// GetActivatorInfo is used when either the fulfillment ID or the short code
				// request is non-empty. Only this path sets activatorInfo; the other calls return
				// what handleContactInfo makes of their answer.
				if((fulfillmentId!=null&&!fulfillmentId.equals(""))||(shortCodeRequest!=null&&!shortCodeRequest.equals("")))
				{
					String activationId = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
					logger.info("Get user info by fulfillmentId or shortCodeRequest");
					GetActivatorInfo info = new GetActivatorInfo();
					info.setProductName(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductName());
					info.setProductVersion(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureVersion());
					info.setActivationId(activationId);
					info.setFulfillmentId(fulfillmentId);
					info.setShortCodeRequest(shortCodeRequest);

					// Only the answer is stored here; it is turned into user info after the try
					// block, so this path also gets the default handling when the call throws.
					activatorInfo = webServiceClient.getActivatorInfo(info);
				}
				else {
					logger.info("Get registered user info for new activation");
					GetRegisteredUserInfo request = new GetRegisteredUserInfo();
					request.setActivationID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
					request.setProductName(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductName());
					request.setProductVersion(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureVersion());
					request.setForActivation(forActivation);
					request.setAddtionalActIds(arrayString);

					return handleContactInfo(webServiceClient.getRegisteredUserInfo(request).getGetRegisteredUserInfoResult());
				}
			}


		}
		catch (Exception ex) {
			// Logs and falls through. With activatorInfo still null, the else branch below stores
			// default user info and the method returns null.
			logger.error("Registered user info exception",ex);
		}
		RegisteredUserInformation userInfo = null;
		// Reached only after the GetActivatorInfo path or an exception, because the other paths
		// return early.
		if(activatorInfo!=null && activatorInfo.getGetActivatorInfoResult() != null) {
			userInfo = activatorInfo.getGetActivatorInfoResult().getRegisteredUserInfo();
			if (userInfo != null) {
				// Missing parts are filled in before storing: contact updates default to email,
				// and an empty SystemInformation is attached.
				if(userInfo.getContactUpdateInformation() == null) {
					ContactUpdateInformation cui = new ContactUpdateInformation();
					cui.setViaEmail(true);
					userInfo.setContactUpdateInformation(cui);
				}
				if (userInfo.getSystemInfo() == null) {
					SystemInformation sysInfo = new SystemInformation();
					userInfo.setSystemInfo(sysInfo);
				}
				LicensePropertyManager.getInstance().setUserInfo(userInfo);
			}
			else {

				// The generic code is used when the server sent a result but no user info. The
				// check below may replace it.
				errorResponse = new ErrorResponse();
				errorResponse.setCode(ErrorCode.UNABLE_TO_RETRIEVE_REG_INFO);
			}
			// The server's own error wins over the generic code, and an all-default user record is
			// stored. For example, a result with no user info and error E first gets
			// UNABLE_TO_RETRIEVE_REG_INFO at the line above, then this block returns E.
			if (activatorInfo!=null && activatorInfo.getGetActivatorInfoResult() != null && activatorInfo.getGetActivatorInfoResult().getErrorResponse()!=null && activatorInfo.getGetActivatorInfoResult().getRegisteredUserInfo()==null) {
				errorResponse = activatorInfo.getGetActivatorInfoResult().getErrorResponse();
				userInfo = new RegisteredUserInformation();
				ContactUpdateInformation cui = new ContactUpdateInformation();
				cui.setViaEmail(true);
				userInfo.setContactUpdateInformation(cui);
				userInfo.setSystemInfo(new SystemInformation());
				LicensePropertyManager.getInstance().setUserInfo(userInfo);
			}
		}
		else {
			// Here there was no answer or no result at all. Default user info is still stored, and
			// no error is returned.
			userInfo = new RegisteredUserInformation();
			ContactUpdateInformation cui = new ContactUpdateInformation();
			cui.setViaEmail(true);
			userInfo.setContactUpdateInformation(cui);
			userInfo.setSystemInfo(new SystemInformation());
			LicensePropertyManager.getInstance().setUserInfo(userInfo);
		}


		return errorResponse;
	}
	/**
	 * Code factored to handle the contact information.
	 */
	private final ErrorResponse handleContactInfo(RegisteredUserInfoResponse2 response)
	{
		// Applies the same normalise-and-store rules as getRegisteredUserInformation to a
		// GetRegisteredUserInfo result. It returns null only when user info was present and no
		// overriding error applied.
		ErrorResponse errorResponse = null;
		RegisteredUserInformation userInfo = null;
		if(response!=null && response.getRegisteredUserInfo() != null) {
			userInfo = response.getRegisteredUserInfo();
			if (userInfo == null) {
				userInfo = new RegisteredUserInformation();
			}
			// The registered info is stored with missing contact-update data defaulted to email
			// and missing system info set to an empty object.
			if(userInfo.getContactUpdateInformation() == null) {
				ContactUpdateInformation cui = new ContactUpdateInformation();
				cui.setViaEmail(true);
				userInfo.setContactUpdateInformation(cui);
			}
			if (userInfo.getSystemInfo() == null) {
				SystemInformation sysInfo = new SystemInformation();
				userInfo.setSystemInfo(sysInfo);
			}
			LicensePropertyManager.getInstance().setUserInfo(userInfo);
		}
		else {

			// The caller sees UNABLE_TO_RETRIEVE_REG_INFO when the result lacks user info, unless
			// the check below substitutes the server's error.
			errorResponse = new ErrorResponse();
			errorResponse.setCode(ErrorCode.UNABLE_TO_RETRIEVE_REG_INFO);
		}
		// Reads response without a null guard, so callers must pass a non-null response. The
		// server's error is used only when no user info came back.
		if (response.getErrorResponse()!=null && response.getRegisteredUserInfo()==null) {
			errorResponse = response.getErrorResponse();
			userInfo = new RegisteredUserInformation();
			ContactUpdateInformation cui = new ContactUpdateInformation();
			cui.setViaEmail(true);
			userInfo.setContactUpdateInformation(cui);
			userInfo.setSystemInfo(new SystemInformation());
			LicensePropertyManager.getInstance().setUserInfo(userInfo);
		}
		return errorResponse;
	}
	/**
	 * Fetches the contact information from the web service GetContactInfo method.
	 * @return the error response, or null if none was reported.
	 */
	public ErrorResponse getContactInformation() throws Exception
	{
		// Stays null when the server answers with usable user info and no error.
		ErrorResponse errorResponse = null;
		RegisteredUserInfoResponse2 response = null;
		try {
			String activationID = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
			String shortCode = LicensePropertyManager.getInstance().getLicenseProperties().getShortCodeRequest();

			if(activationID==null)
			{
				// This demo fallback affects only the ID sent in the request. The fulfillment
				// lookup below still uses the regular ID, which may be null.
				activationID = LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID();
			}
			
			String fulfillmentId = jniActivator.getFulfillmentIDFromActID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID(), true);
			GetContactInfo request = new GetContactInfo();
			request.setActivationId(activationID);
			request.setFulfillmentId(fulfillmentId);
			request.setShortCodeRequest(shortCode);
			// Fulfillment ID, short code and activation ID are all sent together; the service
			// decides which to use.
			response = webServiceClient.getContactInfo(request).getGetContactInfoResult();
		}
		catch (Exception ex) {
			// Logs and leaves response null, which leads to the default user-info branch below.
			logger.error("User info by fulfillmentId exception",ex);
		}
		RegisteredUserInformation userInfo = null;

		// Follows the same normalisation as handleContactInfo with one difference. Here a server
		// error replaces the stored user info even when registered info also came back.
		if(response!=null ) {
			if(response.getRegisteredUserInfo() != null) {
				userInfo = response.getRegisteredUserInfo();
				if (userInfo == null) {
					userInfo = new RegisteredUserInformation();
				}
				if(userInfo.getContactUpdateInformation() == null) {
					ContactUpdateInformation cui = new ContactUpdateInformation();
					cui.setViaEmail(true);
					userInfo.setContactUpdateInformation(cui);
				}
				if (userInfo.getSystemInfo() == null) {
					SystemInformation sysInfo = new SystemInformation();
					userInfo.setSystemInfo(sysInfo);
				}
				LicensePropertyManager.getInstance().setUserInfo(userInfo);
			}
			else {

				errorResponse = new ErrorResponse();
				errorResponse.setCode(ErrorCode.UNABLE_TO_RETRIEVE_REG_INFO);
			}
			// This is checked even after valid user info was stored above. A non-null server error
			// overwrites that info with defaults and is what the caller receives.
			if (response.getErrorResponse()!=null ) {
				errorResponse = response.getErrorResponse();
				userInfo = new RegisteredUserInformation();
				ContactUpdateInformation cui = new ContactUpdateInformation();
				cui.setViaEmail(true);
				userInfo.setContactUpdateInformation(cui);
				userInfo.setSystemInfo(new SystemInformation());
				LicensePropertyManager.getInstance().setUserInfo(userInfo);
			}
		}
		else {
			// No result reached this point, so defaults are stored and null is returned. The
			// caller cannot tell this case from success by the return value alone.
			userInfo = new RegisteredUserInformation();
			ContactUpdateInformation cui = new ContactUpdateInformation();
			cui.setViaEmail(true);
			userInfo.setContactUpdateInformation(cui);
			userInfo.setSystemInfo(new SystemInformation());
			LicensePropertyManager.getInstance().setUserInfo(userInfo);
		}


		return errorResponse;
	}

	/**
	 * Two-phase worker for an activation attempt. construct fills userInfoResult, pinValidation,
	 * fulfillments and activationsRemaining, and finished turns them into dialogs and wizard
	 * state.
	 */
	private class RegistrationInfoWorker extends SwingWorker {
		/**
		 * Null means no error was recorded, which sends finished to the valid-ID branch. A
		 * non-null code selects one of the error branches.
		 */
		private ErrorResponse userInfoResult;
		private boolean forActivation;
		private LicenseActivationWizard wizPanel;
		private ProgressDialog waitDialog = null;
		/**
		 * Every activation ID the native activator knows, sent as the additional IDs of a
		 * user-info lookup.
		 */
		private String[] activationIDS;
		private String statusText;
		private Fulfillment[] fulfillments;
		/**
		 * Null selects the plain lookup in construct. Only an eight-character value triggers the
		 * force-return web calls.
		 */
		private String forceReturnPin;
		private ForceReturnRequest forceReturnDetails;
		/**
		 * Set only after the PIN-validation call returns. finished's last error branch reads it to
		 * report an ineligible PIN.
		 */
		private ForceReturnValidationResponse pinValidation;
		/**
		 * Stays 0 unless the license-details lookup supplies a count. Zero drives the "no
		 * activations remaining" wording and checks in finished.
		 */
		private int activationsRemaining;

		public RegistrationInfoWorker(boolean forActivation, LicenseActivationWizard wizPanel) {
			this.forActivation = forActivation;
			this.wizPanel = wizPanel;
			// Paired with endWorking in finished. The wizard is marked busy before any dialog or
			// service call starts.
			if (this.wizPanel != null) {
				this.wizPanel.startWorking();
			}

			// Only created here; construct shows it and finished disposes of it.
			waitDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
					LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_GET_REG_INFO),
					LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_GET_REG_INFO));

			// get all the activation IDs for this product to pass to the web 
			// service.
			try	{
				activationIDS = ActivationIdUtils.getActivationIDS(jniActivator.getAllActivationIDs());
			}
			catch (Exception e) {
				// An empty array lets the lookup still go ahead with no extra IDs when the native
				// call fails.
				activationIDS = new String[0];
			}

		}

		/**
		 * Same setup as the two-argument constructor, plus the PIN and force-return details used
		 * by construct's force-return path.
		 */
		public RegistrationInfoWorker(boolean forActivation, LicenseActivationWizard wizPanel, ForceReturnRequest forceReturnDetails) {
			this.forActivation = forActivation;
			this.wizPanel = wizPanel;
			if (this.wizPanel != null) {
				this.wizPanel.startWorking();
			}
			// Reads the PIN from the details without a null check, so forceReturnDetails must be
			// non-null.
			this.forceReturnPin = forceReturnDetails.getForceReturnPin();
			this.forceReturnDetails = forceReturnDetails;

			waitDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
					LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_GET_REG_INFO),
					LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_GET_REG_INFO));

			// get all the activation IDs for this product to pass to the web 
			// service.
			try	{
				activationIDS = ActivationIdUtils.getActivationIDS(jniActivator.getAllActivationIDs());
			}
			catch (Exception e) {
				activationIDS = new String[0];
			}

		}

		public Object construct() throws Exception {
			try {
				// Showing the modal dialog is posted to the event queue rather than done here, so
				// this method moves on to the service calls while the dialog is up.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try {
							waitDialog.setModal();
							waitDialog.show();							
						}
						catch (DialogException e){
						}
					}
				});

				// Any non-null PIN takes the force-return branch, so the plain lookup and
				// license-details fetch are skipped there.
				if(forceReturnPin != null){
					//FOR FORCE RETURN.

					if(forceReturnPin.length() == 8){
						// The wait dialog is closed before the server call, so the result dialogs
						// shown below are not hidden behind it. finished disposes of it again.
						waitDialog.dispose();

						//WEBSERVICE CALL FOR VALIDATION
						userInfoResult = new ErrorResponse();
						// Preset so that finished enters its error branch when the PIN proves
						// ineligible or the reset fails. INVALID_ARGUMENT matches none of the
						// named codes, so control reaches the pinValidation branch.
						userInfoResult.setCode(ErrorCode.INVALID_ARGUMENT);
						IsValidForceReturnPin isValid = new IsValidForceReturnPin();
						isValid.setActivationId(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
						isValid.setPin(forceReturnPin);
						// Kept for finished. If this call throws, pinValidation stays null and
						// finished only marks the ID invalid.
						ForceReturnValidationResponse response = webServiceClient.isValidForceReturnPin(isValid).getIsValidForceReturnPinResult();
						pinValidation = response;
						if(response.getForceReturnEligible())//FOR VALID PIN.
						{
							// A positive wait means a force return was done too recently. The
							// dialog below explains this and no reset call is made.
							if(response.getNumberOfDayToNextForceReturn() > 0)
							{
								//FOR ERROR MESSAGE FROM SERVER (Not eligible since force return has been performed withing a threshold.)

								String title =  "Reset Activation";
								HashMap dataMap = new HashMap(); 
								// Fills the THRESHOLD_DAYS and DAYS placeholders of the
								// FORCE_RETURN_NOT_ELIGIBLE text.
								dataMap.put("THRESHOLD_DAYS", response.getForceReturnThreshold()+"" );
								String days;
								if(response.getNumberOfDayToNextForceReturn() == 0){
									days = "tomorrow";
								}
								else{
									days = "after " + response.getNumberOfDayToNextForceReturn() + " days";
								}
								dataMap.put("DAYS", days);
								String[] bodyText = LicenseDialogText.getInstance().getText(LicenseDialogText.FORCE_RETURN_NOT_ELIGIBLE,dataMap);
								new ConfirmDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(),title, bodyText);
							}
							else
							{
								//FOR CALLING MIMIC FORCE RETURN WEB SERVICE.

								MimicForceReturn mfr = new MimicForceReturn();
								mfr.setActivationId(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
								// Uses the fulfillment and computer name carried in
								// forceReturnDetails, with sameMachine false, so the server resets
								// an activation held by another computer.
								mfr.setFulfillmentID(forceReturnDetails.getForceReturnFulfillmentId());
								mfr.setMachineName(forceReturnDetails.getForceReturnComputerName());
								mfr.setSameMachine(false);
								ErrorResponse errorResponse = webServiceClient.mimicForceReturn(mfr).getMimicForceReturnResult();

								// A null error from the reset means success. Both the activation
								// panel and this service's flag are set, and the lookup is rerun
								// so userInfoResult reflects the state after the reset.
								if(errorResponse == null){
									wizPanel.getActivationPanel().setForceReturnPerformed(true);
									forceReturnPerformed = true;
									userInfoResult = getRegisteredUserInformation(forActivation, activationIDS);
								}

								else if(errorResponse.getCode() == ErrorCode.INVALID_REQUEST_XML){
									new MessageDialog2(
											LicensePropertyManager.getInstance().getProductProperties().getFrame(),
											"No Reset XML",
											new String[]{"No XML for resetting activation found in our system. ",
											"Please contact product support."});
								}
								else if(errorResponse.getCode() == ErrorCode.UKNOWN_ERROR){
									new MessageDialog2(
											LicensePropertyManager.getInstance().getProductProperties().getFrame(),
											"Activation Reset Unknown Error",
											new String[]{"Unknown Error occurred during resetting activation. ",
											"Please contact product support."});
								}
								else{
									new MessageDialog2(
											LicensePropertyManager.getInstance().getProductProperties().getFrame(),
											"Unknown Error",
											new String[]{"Unknown Error occurred during resetting activation. ",
											"Please contact product support."});

								}
							}

						}
					}
				}
				else{
					// Plain path: the user-info lookup result becomes userInfoResult, and license
					// details follow in their own try block so a failure there does not undo the
					// lookup.
					userInfoResult = getRegisteredUserInformation(forActivation, activationIDS);

					try	{
						LicenseDetailsInfoResponse response = getLicenseInfo();
						if (response!=null){
							//start for fulfillment check
							if (response.getLicenseDetailsInfo()!=null) {
								// Remaining activations and active fulfillments are kept for
								// finished's same-machine and other-machine checks.
								activationsRemaining = response.getLicenseDetailsInfo().getActivationsRemaining();

								ArrayOfFulfillment fulfillment = response.getLicenseDetailsInfo().getActiveFulfillments();
								if (fulfillment!=null) {
									fulfillments = fulfillment.getFulfillment();
								}
							}

							if (response.getErrorResponse()!=null) {
							}
						}

					}
					catch (Exception ex) {
						// Logs only; activationsRemaining stays 0 and fulfillments stays null,
						// which finished treats as "none".
						logger.error("Activation remaining exception",ex);
					}
				}
			}
			catch (Exception e){
				logger.error("Resetting activation exception",e);
			}
			// Stops the progress bar whether or not the calls above succeeded; disposal waits for
			// finished.
			waitDialog.stopProgressBar();
			// The return value is unused; finished works only from the fields set above.
			return null;
		}

		public void finished() {
			// Closes the wait dialog before any result dialog opens.
			waitDialog.dispose();
			// DEMO_ACTIVATION_ID_USED_FOR_PURCHASE is treated like no error and goes to the
			// valid-ID branch, as does a null result.
			if (userInfoResult != null && 
					userInfoResult.getCode() != ErrorCode.DEMO_ACTIVATION_ID_USED_FOR_PURCHASE) {
				// activation ID is NOT valid
				wizPanel.setActivationIDValid(false);

				if (userInfoResult.getCode() == ErrorCode.INVALID_ACTIVATION_ID) {
					logger.info("Invalid activationID");
					// warn the user about the invalid activation ID
					if (LicensePropertyManager.getInstance().getLicenseProperties().
							getActivationID() == null) {

						String demoActID = LicensePropertyManager.getInstance()
								.getLicenseProperties().getDemoActivationID();
						if (demoActID != null && demoActID.endsWith("0")) {
							// INVALID activation ID - demo mode
							LicensePropertyManager.getInstance()
									.getLicenseProperties().setDemoActivationID(null);
						}
					}
					else {
						LicensePropertyManager.getInstance().getLicenseProperties()
								.setActivationID(null);
					}

					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_ACTIVATION_ID);
					String[] body = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_ACTIVATION_ID);

					new MessageDialog2(wizPanel.getWizard(), title, body);
				}
				else if (userInfoResult.getCode() == ErrorCode.INVALID_PRODUCT_FOR_ACT_ID) {

					HashMap h = new HashMap();
					String correct_prod = "";
					String correct_version = "";
					String correctProduct = "";
					// The ID is cleared from the properties but kept in actID, so it can still be
					// sent to the product-lookup call and shown in the dialog.
					String actID = LicensePropertyManager.getInstance()
							.getLicenseProperties().getActivationID();
					if (actID == null) {
						actID = LicensePropertyManager.getInstance()
								.getLicenseProperties().getDemoActivationID();
						if (actID != null && actID.endsWith("0")) {
							LicensePropertyManager.getInstance()
									.getLicenseProperties().setDemoActivationID(null);
						}
					}
					else {
						LicensePropertyManager.getInstance()
								.getLicenseProperties().setActivationID(null);
					}
					try	{
						GetProductNameAndVersionFromActID requestID = new GetProductNameAndVersionFromActID();
						requestID.setActivationID(actID);
						String[] productInfo = webServiceClient.getProductNameAndVersionFromActID(requestID).getGetProductNameAndVersionFromActIDResult().getString();
						// At least two entries are needed. Otherwise both parts stay empty and the
						// message shows a single space as the product; for example, ["P","5"]
						// gives "P 5".
						if(productInfo.length > 1)
						{
							correct_prod = productInfo[0];
							correct_version = productInfo[1];
						}
					}
					catch(Exception exception)
					{
						exception.printStackTrace();
					}

					correctProduct = correct_prod + " " + correct_version;
					h.put("CORRECT_PRODUCT", correctProduct);
					h.put("ACTUAL_PRODUCT", LicensePropertyManager.getInstance()
							.getProductProperties().getLicensableFeature().getProductDisplayName());
					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_PRODUCT_FOR_ACTIVATION_ID_PRE);
					String[] preBody = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_PRODUCT_FOR_ACTIVATION_ID_PRE, h);
					String[] postBody = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_PRODUCT_FOR_ACTIVATION_ID_POST, h);

					new InfoDialog(wizPanel.getWizard(), title, preBody, postBody, actID);
				}
				else if (userInfoResult.getCode() == ErrorCode.NO_ACTIVATIONS_REMAINING) {

					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.NO_ACTIVATIONS_REMAINING);
					String[] preBody = LicenseDialogText.getInstance().getText(LicenseDialogText.NO_ACTIVATIONS_REMAINING);
					String[] postBody = LicenseDialogText.getInstance().getText(LicenseDialogText.NO_ACTIVATIONS_REMAINING2);
					String activationID = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
					// No regular ID means the demo case. The demo ID is set to "NONE" and the demo
					// dialog with the demo URL is shown instead of the fulfillment checks.
					if (activationID == null) {
						LicensePropertyManager.getInstance().getLicenseProperties().setDemoActivationID(
								"NONE");

						title = LicenseDialogText.getInstance().
								getTitle(LicenseDialogText.NO_ACTIVATIONS_REMAINING_DEMO);
						preBody = LicenseDialogText.getInstance().
								getText(LicenseDialogText.NO_ACTIVATIONS_REMAINING_DEMO);
						String[] postBody2 = LicenseDialogText.getInstance().
								getText(LicenseDialogText.NO_ACTIVATIONS_REMAINING2_DEMO);

						new DetailDialog(wizPanel.getWizard(), title, preBody, postBody2,
								LicensePropertyManager.getInstance().getProductProperties().getDemoURL());
					}
					else{
						//start for fulfillment check
						boolean sameMachineFound = false;
						String fulfillmentId = "";
						if (fulfillments!=null && fulfillments.length>0) {
							// check whether an active fulfillment belongs to the current machine
							// or to a different machine.
							for (Fulfillment fulfillmentDtls : fulfillments) {
								// Matches when the fulfillment's machine name contains this
								// computer's unique name. With several matches, the last one's
								// fulfillment ID is used.
								if (fulfillmentDtls.getUniqueMachineName()!=null && fulfillmentDtls.getUniqueMachineName().contains(jniActivator.getUniqueMachineName())) {
									sameMachineFound = true;
									fulfillmentId = fulfillmentDtls.getFulfillmentId();
								}
							}
							if (sameMachineFound==true) {

								logger.info("Active fulfilment for same machine");
								// Starts as a non-null object, so when the reset call throws, the
								// null test below fails and the ID is not marked valid.
								ErrorResponse errorResponse = new ErrorResponse();
								try {
									MimicForceReturn fr = new MimicForceReturn();
									fr.setActivationId(activationID);
									fr.setFulfillmentID(fulfillmentId);
									fr.setMachineName(jniActivator.getUniqueMachineName());
									// sameMachine true asks the server to release the fulfillment
									// held by this computer, freeing an activation for reuse.
									fr.setSameMachine(true);
									errorResponse = webServiceClient.mimicForceReturn(fr).getMimicForceReturnResult();
								}
								catch (RemoteException e) {
									logger.error("Force return for the same machine exception",e);
									new MessageDialog2(LicensePropertyManager.getInstance().
											getProductProperties().getFrame(),
											"Unknown Error",
											new String[]{
											"Unknown Error occurred while trying to reset activation",
											"on the same machine, please contact customer support."
									});
								}
								catch (Exception e) {
									logger.error("Exception occured on Force return for the same machine ",e);
									new MessageDialog2(LicensePropertyManager.getInstance().
											getProductProperties().getFrame(),
											"Unknown Error",
											new String[]{
											"Unknown Error occurred while trying to reset activation",
											"on the same machine, please contact customer support."
									});
								}

								// Only a null reply from the reset counts as success and marks the
								// ID valid.
								if(errorResponse == null){
									logger.info("Activate ID is valid");
									wizPanel.setActivationIDValid(true);
								}

								else if(errorResponse.getCode() == ErrorCode.INVALID_REQUEST_XML){
									logger.info("Invalid request XML");
									new MessageDialog2(
											LicensePropertyManager.getInstance().getProductProperties().getFrame(),
											"No Existing Return XML",
											new String[]{"No Return XML exists for fulfillment on the same machine, ",
											"please contact customer support."});
								}
								else if(errorResponse.getCode() == ErrorCode.UKNOWN_ERROR){
									logger.info("Activation Reset Unknown Error");
									new MessageDialog2(
											LicensePropertyManager.getInstance().getProductProperties().getFrame(),
											"Activation Reset Unknown Error",
											new String[]{"Unknown Error occurred during resetting license for fulfillment",
											"on the same machine, please contact customer support."});
								}
								else{
									logger.info("Unknown Error occurred during resetting license on the same machine, please contact customer support.");
									new MessageDialog2(
											LicensePropertyManager.getInstance().getProductProperties().getFrame(),
											"Unknown Error",
											new String[]{"Unknown Error occurred during resetting license",
											"on the same machine, please contact customer support."});
								}
							}
							else
							{
								logger.info("About to show ActiveFulfillmentInfoDialog");
								// Another computer holds the activation. The dialog lists the
								// fulfillments and lets the user pick one to reset with a PIN.
								ActivationResetDialog resetActDia = new ActivationResetDialog(wizPanel.getWizard(), title, preBody, postBody,
										activationID, fulfillments, webServiceClient);
								// On continue, the panel switches to PIN entry and records the
								// chosen fulfillment and computer name for the force-return run
								// that follows.
								if(resetActDia.canContinue()){
									logger.info("create pin and send email to client.");
									wizPanel.getActivationPanel().setForceReturnPinVisible(true);
									wizPanel.getActivationPanel().getLinkLabel().setVisible(false);
									wizPanel.getActivationPanel().setPanelTitle("Enter License Number and PIN");
									wizPanel.getActivationPanel().setPanelDesc("Please enter your License Number and PIN in the fields below and click \"Next\".");
									wizPanel.getActivationPanel().getForceReturnPin().requestFocus();
									wizPanel.getActivationPanel().setForceReturnFulfillmentId(resetActDia.getSelectedForceReturnFulfillmentId());
									wizPanel.getActivationPanel().setForceReturnComputerName(resetActDia.getSelectedForceReturnComputerName());
								}
								else{
									logger.info("Setting activationID to none");
									// On cancel, the activation ID is stored as "NONE" and the
									// panel returns to plain ID entry.
									LicensePropertyManager.getInstance().getLicenseProperties().setActivationID("NONE");
									wizPanel.getActivationPanel().resetActivationID();
									wizPanel.getActivationPanel().getLinkLabel().setVisible(true);
									wizPanel.getActivationPanel().setForceReturnPinVisible(false);
								}
							}
						}
						else {
							// With no active fulfillments to offer, only the no-activations
							// message is shown.
							new InfoDialog(wizPanel.getWizard(), title, preBody, postBody, activationID);
						}
					}
				}
				else if (userInfoResult.getCode() == ErrorCode.ACTIVATION_HAS_EXPIRED) {
					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.ACTIVATION_EXPIRED_PRE);
					String[] preBody = LicenseDialogText.getInstance().getText(LicenseDialogText.ACTIVATION_EXPIRED_PRE);
					String[] postBody = LicenseDialogText.getInstance().getText(LicenseDialogText.ACTIVATION_EXPIRED_POST);

					new InfoDialog(wizPanel.getWizard(), title, preBody, postBody,
							LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
				}
				else if (userInfoResult.getCode() == ErrorCode.UNABLE_TO_RETRIEVE_REG_INFO) {
					// this is OK
					wizPanel.setActivationIDValid(true);
				}
				else if (userInfoResult.getCode() == ErrorCode.WRONG_VERSION_NUMBER_FOR_ACT_ID) {
					// this error is reported for an activation ID of another major version
					// or a bad activation ID.

					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.WRONG_MAJOR_VERSION_PRE);
					String[] preBody = LicenseDialogText.getInstance().getText(LicenseDialogText.WRONG_MAJOR_VERSION_PRE);
					String[] postBody = LicenseDialogText.getInstance().getText(LicenseDialogText.WRONG_MAJOR_VERSION_POST);

					new InfoDialog(wizPanel.getWizard(), title, preBody, postBody,
							LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());

				}
				else if(pinValidation != null){
					// Only the ineligible case is reported here; an eligible PIN whose reset
					// failed already had its dialog in construct.
					if(!pinValidation.getForceReturnEligible() )//FOR Not eligible.
					{
						// A positive wait means the threshold blocks the reset. The panel returns
						// to plain ID entry with the PIN field hidden.
						if(pinValidation.getNumberOfDayToNextForceReturn() > 0)
						{
							String title =  LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_FORCE_RETURN_PRE);
							HashMap h = new HashMap();
							h.put("THRESHOLD_DAYS", pinValidation.getForceReturnThreshold()+"");
							h.put("DAYS", pinValidation.getNumberOfDayToNextForceReturn()+"");
							String[] preBody = LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_FORCE_RETURN_PRE, h);
							String[] postBody = LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_FORCE_RETURN_POST);
							new OkDialog(wizPanel.getWizard(), title, preBody, postBody,
									LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
							wizPanel.getActivationPanel().setForceReturnPinVisible(false);
							wizPanel.getActivationPanel().getLinkLabel().setVisible(true);
							wizPanel.getActivationPanel().resetActivationID();

						}
						else
						{
							//showing: It appears that you have entered an invalid PIN: XXXXXXXX Click OK to try again.
							String title = "Invalid PIN";
							String[] body = {"It appears that you have entered an invalid PIN: "+wizPanel.getActivationPanel().getForceReturnPin().getText()};
							String[] preBody = {"Click OK to try again."};
							// Any other ineligible result is shown as a wrong PIN. The PIN field
							// is cleared and focused for another try.
							new OkDialog(wizPanel.getWizard(), title, body, preBody);
							wizPanel.getActivationPanel().setForceReturnPinVisible(true);
							wizPanel.getActivationPanel().getLinkLabel().setVisible(false);
							wizPanel.getActivationPanel().getForceReturnPin().setText("");
							wizPanel.getActivationPanel().getForceReturnPin().requestFocus();
						}
					}

				}

			}
			else {
				// valid activation ID
				//start for fulfillment check
				boolean sameMachineFound = false;
				String fulfillmentId = "";
				if (fulfillments!=null && fulfillments.length>0) {
					for (Fulfillment fulfillmentDtls : fulfillments) {
						// Uses the same containment test as the error branch; the last matching
						// fulfillment's ID is kept for the reset call.
						if (fulfillmentDtls.getUniqueMachineName()!=null && fulfillmentDtls.getUniqueMachineName().contains(jniActivator.getUniqueMachineName())) {
							sameMachineFound = true;
							fulfillmentId = fulfillmentDtls.getFulfillmentId();
						}
					}
				}
				if (sameMachineFound==true) {
					// When this computer already holds a fulfillment and activations remain, the
					// ID is accepted without a reset.
					if (activationsRemaining > 0) { // allow user
						wizPanel.setActivationIDValid(true);
					} else {
						ErrorResponse errorResponse = new ErrorResponse();
						try {
							String activationID = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
							MimicForceReturn fr = new MimicForceReturn();
							fr.setActivationId(activationID);
							fr.setFulfillmentID(fulfillmentId);
							fr.setMachineName(jniActivator.getUniqueMachineName());
							fr.setSameMachine(true);
							// With no activations left, the same-machine fulfillment is released
							// through the server so this computer can activate again.
							errorResponse = webServiceClient.mimicForceReturn(fr).getMimicForceReturnResult();							
						}
						catch (RemoteException e) {
							e.printStackTrace();
							new MessageDialog2(LicensePropertyManager.getInstance().
									getProductProperties().getFrame(),
									"Unknown Error",
									new String[]{
									"Unknown Error occurred while trying to reset activation",
									"on the same machine, please contact customer support."
							});
						}
						catch (Exception e) {
							e.printStackTrace();
							new MessageDialog2(LicensePropertyManager.getInstance().
									getProductProperties().getFrame(),
									"Unknown Error",
									new String[]{
									"Unknown Error occurred while trying to reset activation",
									"on the same machine, please contact customer support."
							});
						}

						if(errorResponse == null){
							wizPanel.setActivationIDValid(true);
						}

						else if(errorResponse.getCode() == ErrorCode.INVALID_REQUEST_XML){
							new MessageDialog2(
									LicensePropertyManager.getInstance().getProductProperties().getFrame(),
									"No Activation Remaining",
									new String[]{"No activation remaining for this License Number and we can not ",
									"reset this License Number as no reset XML found in our system. ",
									"Please contact product support."});
							// Recorded so the fallback at the end of this branch does not mark the
							// ID valid.
							noReturnXmlFound = true;
						}
						else if(errorResponse.getCode() == ErrorCode.UKNOWN_ERROR){
							new MessageDialog2(
									LicensePropertyManager.getInstance().getProductProperties().getFrame(),
									"License Reset Unknown Error",
									new String[]{"Unknown Error occurred while trying to reset license for fulfillment",
									"on the same machine, please contact product support."});
						}
						else{
							new MessageDialog2(
									LicensePropertyManager.getInstance().getProductProperties().getFrame(),
									"Unknown Error",
									new String[]{"Unknown Error occurred while trying to reset license",
									"on the same machine, please contact product support."});

						}
					}
				} 
				// Only other computers hold fulfillments, so the reset-options dialog is built.
				// Its wording depends on the remaining count and on whether machine names are
				// known.
				if (sameMachineFound==false && fulfillments!=null && fulfillments.length>0) {
					// show "fulfillment information" dialog
					boolean machineNameAvailable = false;
					// True when at least one fulfillment has a non-blank machine name; that
					// selects the texts asking the user to deactivate on that computer.
					for (int i = 0; i < fulfillments.length; i++) {
						if (fulfillments[i].getMachineName() != null && 
								fulfillments[i].getMachineName().trim().length() > 0) {
							machineNameAvailable = true;
							break;
						}
					}
					String title = "";
					String[] preBody;
					String[] postBody;
					if (activationsRemaining == 0) {
						int thresHoldDays = 0;
						try {
							IsForceReturnEligibleForActivationId data = new IsForceReturnEligibleForActivationId();
							data.setActivationId(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
							IsForceReturnEligibleForActivationIdResponse response = webServiceClient.isForceReturnEligibleForActivationId(data);
							// The threshold is only used in the emergency-reset wording. A
							// RemoteException leaves it at 0, which then appears in the text.
							thresHoldDays = response.getIsForceReturnEligibleForActivationIdResult().getForceReturnThreshold();
						}
						catch (RemoteException ex) {
						}
						title = "No Activations Remaining";
						preBody = new String[]{
								"There are no activations remaining for this License Number.",
								"Please verify that you've entered your License Number correctly:"
						};
						// With machine names known, the text asks for deactivation or support.
						// Without them, it offers the emergency reset and quotes the threshold
						// days.
						if (machineNameAvailable) {
							postBody = new String[]{
									"In order to activate the product on this computer, you will need to ",
									"deactivate one of your existing installations listed below (this must",
									"be done from the computer that the product is installed on).", "\n",
									"If you are unable to access the program and deactivate it, please ",
									"contact Product Support for further assistance: ", "\n",
									"Phone: 555-555-0100",
									"Email: support@licensing.example", "\n",
									"Monday-Friday", 
									"8:00 am - 6:00 pm (Pacific)"
							};
						}
						else {
							postBody = new String[]{
									"In order to activate the product on this computer, you will need to ",
									"deactivate one of your existing installations listed below (this must",
									"be done from the computer that the product is installed on).  If you ",
									"are unable to access the program and deactivate it, you can ",
									"perform an emergency reset by clicking the \"Reset Activation\" button.", "\n",
									"WARNING:  YOU CAN ONLY RESET AN ACTIVATION THIS WAY ",
									"ONCE EVERY " + thresHoldDays + " DAYS.  WE STRONGLY ENCOURAGE YOU TO",
									"DEACTIVATE FROM ONE OF THE FOLLOWING COMPUTERS IF", "POSSIBLE: "
							};
						}
					}
					else {
						title = "Reset Activation Options";
						// With activations left, the dialog offers to use one, giving the count.
						// For example, 2 shows "There are 2 actvation(s) remaining".
						preBody = new String[] {
								"There are " + activationsRemaining + 
								" actvation(s) remaining for the specified License Number:"
						};
						if (machineNameAvailable) {
							postBody = new String[] {
									"Click OK to use the available Activation.", "\n",
									"Otherwise, you may deactivate and reuse the license on the",
									"computer below (deactivation must be done from that computer)."
							};
						}
						else {
							postBody = new String[] {
									"You can choose to use the available activation, or deactivate (release) ",
									"the license on your other computers. "
							};
						}
					}

					ActivationResetDialog resetActDia = new ActivationResetDialog(wizPanel.getWizard(), title, preBody, postBody,
							LicensePropertyManager.getInstance().getLicenseProperties().getActivationID(), fulfillments, webServiceClient, activationsRemaining);
					// When the dialog offers no force return, continuing just accepts the ID and
					// cancelling leaves it unchanged.
					if (resetActDia.noForceReturn()) {
						if (resetActDia.canContinue()) {
							wizPanel.setActivationIDValid(true);
						}
					}
					else if(resetActDia.canContinue()){
						wizPanel.getActivationPanel().setForceReturnPinVisible(true);
						wizPanel.getActivationPanel().setPanelTitle("Enter License Number and PIN");
						wizPanel.getActivationPanel().setPanelDesc("Please enter your License Number and PIN in the fields below and click \"Next\".");
						// In PIN mode the ID fields are disabled after rechecking, so the ID and
						// PIN sent next belong together.
						wizPanel.getActivationPanel().reCheckValid();
						wizPanel.getActivationPanel().disableActivationIDFields();
						wizPanel.getActivationPanel().getLinkLabel().setVisible(false);
						wizPanel.getActivationPanel().getForceReturnPin().requestFocus();
						wizPanel.getActivationPanel().setForceReturnFulfillmentId(resetActDia.getSelectedForceReturnFulfillmentId());
						wizPanel.getActivationPanel().setForceReturnComputerName(resetActDia.getSelectedForceReturnComputerName());
					}
					else{
						// Cancelling the reset stores "NONE" as the activation ID and restores
						// plain ID entry.
						LicensePropertyManager.getInstance().getLicenseProperties().setActivationID("NONE");
						wizPanel.getActivationPanel().resetActivationID();
						wizPanel.getActivationPanel().getLinkLabel().setVisible(true);
						wizPanel.getActivationPanel().setForceReturnPinVisible(false);
					}
				} else if(sameMachineFound==false&&forceReturnPerformed==false&&((fulfillments==null||fulfillments.length==0)&&activationsRemaining==0)&&LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID()==null){
					new InfoDialog(wizPanel.getWizard(), 
							LicenseDialogText.getInstance().getTitle(LicenseDialogText.NO_ACTIVATIONS_REMAINING), 
							LicenseDialogText.getInstance().getText(LicenseDialogText.NO_ACTIVATIONS_REMAINING),
							new String[] {
							"and there is no current active fulfillment(s) found, ",
							"please check the license number and try again."}, 
							LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
				}
				else if(noReturnXmlFound == false){
					wizPanel.setActivationIDValid(true);
				}
			}
			// Ends the busy state set in the constructor. gotoNext is called after every outcome,
			// and the wizard decides what it does with an invalid ID.
			if (wizPanel != null) {
				wizPanel.endWorking();
				wizPanel.gotoNext();
			}
		}
	}

	/**
	 * Fetches license details in construct and shows them, or a missing-ID message, in finished.
	 */
	private class LicenseInfoWorker extends SwingWorker {
		private ProgressDialog waitDialog = null;
		/**
		 * Keeps -1 when no details arrive, so the info dialog receives -1 rather than 0 in that
		 * case.
		 */
		private int activationsRemaining = -1;
		private Fulfillment[] fulfillments;
		private String[] licenseEvents;
		public LicenseInfoWorker() {
			waitDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
					LicenseDialogText.getInstance().getTitle(LicenseDialogText.WAITING_GET_LICENSE_INFO),
					LicenseDialogText.getInstance().getText(LicenseDialogText.WAITING_GET_LICENSE_INFO));
		}

		public Object construct()throws Exception {
			// The wait dialog is shown through the event queue, as in RegistrationInfoWorker,
			// while the lookup runs here.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try	{
						waitDialog.setModal();
						waitDialog.show();							
					}
					catch (WindowException e){
					}

				}
			});

			try {
				logger.info("get the license information");
				// A null result leaves the count at -1 and the fulfillments and events at null for
				// finished.
				LicenseDetailsInfoResponse response = getLicenseInfo();
				if (response!=null) {
					//for license details and active fulfillment
					if (response.getLicenseDetailsInfo()!=null) {
						activationsRemaining = response.getLicenseDetailsInfo().getActivationsRemaining();
						fulfillments = response.getLicenseDetailsInfo().getActiveFulfillments().getFulfillment();
						licenseEvents = response.getLicenseDetailsInfo().getLicenseEvents();

						activationsRemaining = response.getLicenseDetailsInfo().getActivationsRemaining();
						fulfillments = response.getLicenseDetailsInfo().getActiveFulfillments().getFulfillment();
						licenseEvents = response.getLicenseDetailsInfo().getLicenseEvents();
					}

					if (response.getErrorResponse()!=null) {
					}
				}

			}
			catch (Exception e) {
				// Logs only; finished still shows a dialog from whatever fields were set.
				logger.error("License information exception",e);
			}
			// The dialog is closed in finished, not here.
			waitDialog.stopProgressBar();
			return null;
		}

		public void finished() {
			try	{
				waitDialog.dispose();

				String actID = null;
				String productName = LicensePropertyManager.getInstance().getProductProperties()
						.getLicensableFeature().getProductDisplayNameWithVersion();
				// The ID is chosen the same way as in getLicenseInfo, so the dialog shows the ID
				// whose details were fetched.
				if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType()
						!= LicenseType.DEMO_STATE) {
					actID = LicensePropertyManager.getInstance().getLicenseProperties().getActivationID();
				}
				else {
					actID = LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID();
					// Demo licenses get the " - Demo" suffix on the displayed product name.
					productName += " - Demo";
				}

				if (actID != null) {
					logger.info("Checking all the details needed for activation");
					// The formatted fulfillment date is preferred; the raw date string is shown
					// when formatting gave null.
					String fulfillmentDate =  LicensePropertyManager.getInstance().
							getLicenseProperties().getFormatedFulfillmentDate();
					if (fulfillmentDate == null) {
						fulfillmentDate = LicensePropertyManager.getInstance().
								getLicenseProperties().getFulfillmentDateString();
					}
					// Passes this computer's unique machine name along with the fulfillments so
					// the dialog can relate them to it.
					new LicenseInfoDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
							actID,
							fulfillmentDate,
							activationsRemaining,
							productName,fulfillments,licenseEvents,jniActivator.getUniqueMachineName());
				}
				else {
					// Shown when the chosen ID is null, whatever the details lookup returned.
					new MessageDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(),
							LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID),
							LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_TO_LOCATE_ACTIVATION_ID));
				}
			}
			catch (LicenseException e) {
			}
		}
	}

	/**
	 * May return null, since the static initializer stores null when logger creation fails.
	 */
	public static EpLogger.LoggerWrapper getLogger(){
		return logger;
	}

	/**
	 * Sets the flag on the given instance and returns the value just set.
	 */
	public static boolean setForceReturnPerformed(LicenseActivationService licenseActivationService, boolean forceReturnPerformed) {
		try{
			licenseActivationService.forceReturnPerformed = forceReturnPerformed;
			return forceReturnPerformed;
		} catch (LicenseException e) {
			return false;
		}
	}
	/**
	 * Sets the given instance's flag and returns the same value; true stops finished's last
	 * fallback from marking the ID valid.
	 */
	public static boolean setNoReturnXmlFound(LicenseActivationService licenseActivationService, boolean noReturnXmlFound) {
		try{
			licenseActivationService.noReturnXmlFound = noReturnXmlFound;
			return noReturnXmlFound;
		} catch (LicenseException e) {
			return false;
		}
	}

	/**
	 * Reads the instance flag that finished consults before showing the no-fulfillments dialog.
	 */
	public static boolean isForceReturnPerformed(LicenseActivationService licenseActivationService) {
		return licenseActivationService.forceReturnPerformed;
	}

	/**
	 * Reads the instance flag that blocks the last valid-ID fallback in finished.
	 */
	public static boolean isNoReturnXmlFound(LicenseActivationService licenseActivationService) {
		return licenseActivationService.noReturnXmlFound;
	}
}
