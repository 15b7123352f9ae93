/*
 * Runs product activation against the license web service, with a native activator producing
 * request XML and consuming response XML. getDemoActivationID requests a single demo activation ID
 * for this machine. activate may need two server round trips: a first bare request when the native
 * activation XML lacks host information, then a full request carrying user, system, product and
 * build details. Server error responses become LicenseErrorException or ErrorCodeException, and
 * RemoteException becomes CAN_NOT_CONNECT_TO_LICENSE_SERVER. The web service client, native
 * activator and LicensePropertyManager singleton are shared state read and updated along the way.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;

public class ActivationController extends LicenseServiceBase{

		
	public ActivationController() throws AxisFault{
				
	}

	public void startActivation() throws AxisFault {
		try{
			
			// Opens the activation wizard with the application frame as owner; a WizardException
			// is absorbed, so the method returns normally either way.
			new LicenseActivationWizard(LicensePropertyManager.getInstance().getProductProperties().getFrame()).showWizard();

    }catch(WizardException e){

    }
		
	}
	
	/**
	 * Returns the first activation ID from the server's demo entitlement, or throws
	 * ErrorCodeException carrying the server's own error code and details.
	 */
	public String getDemoActivationID() throws ErrorCodeException, LicenseErrorException {
		try{
			
			// Asks for exactly one activation ID good for one activation, for the product name and
			// version of the configured demo feature.
			Entitlement mEntitlement = new Entitlement();
			mEntitlement.setNumberOfActivationIDs(1);
			mEntitlement.setNumberOfActivations(1);
			mEntitlement.setProductName(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getProductName());
			mEntitlement.setProductVersion(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getFeatureVersion());
			mEntitlement.setOrigin(OrderOrigin.DEMO);
			mEntitlement.setSoldToOrganization("Other");
			mEntitlement.setUnservedLicense(true);
			
			
			String mUniqueID =LicenseServiceBase.jniActivator.getUniqueMachineName();
			// A native result of "-1" is turned into null, so the request then goes out with no
			// unique machine name.
			if("-1".equals(mUniqueID))
					mUniqueID = null; 
				

      GetDemoProduct mGetDemo = new GetDemoProduct();
      mGetDemo.setEntitlement(mEntitlement);
      mGetDemo.setUniqueMachineName(mUniqueID);

      GetDemoProductResponse mResponse = LicenseServiceBase.webServiceClient.getDemoProduct(mGetDemo);
			EntitlementResponse mGetDemoResult = null;
			// A null service response is reported with the same UNKNOW_ERROR code and "-1000"
			// detail used elsewhere in this class.
			if(mResponse != null)
				mGetDemoResult = mResponse.getGetDemoProductResult();
			else throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");



			// Only with no error response is the ID array read, and only its element 0 is
			// returned.
			if(mGetDemoResult.getErrorResponse() == null){
				return (mGetDemoResult.getActivationIDs()[0]);
			}else{
				throw new ErrorCodeException(mGetDemoResult.getErrorResponse().getCode(), mGetDemoResult.getErrorResponse().getDetails());
			}
		}catch(RemoteException re){
			// Connection failures carry an empty detail string, unlike activate, which passes the
			// RemoteException message.
			throw new LicenseErrorException(ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER, "");
		}
	}
	
	/**
	 * Builds activation details without throwing: native lookups that fail leave their field null
	 * instead of aborting the call.
	 */
	public ActivationDetails getActivationDetails(String actID, boolean isDemo) {
		ActivationDetails activationDetails = new ActivationDetails();
		activationDetails.setDemo(isDemo);
		try{
			
			ArrayOfString mArrayOfString = new ArrayOfString();
			// The native activator's raw ID list is split into separate IDs by ActivationIdUtils
			// before being copied one by one into the service array type.
			String[] mIDs = ActivationIdUtils.getActivationIDS(LicenseServiceBase.jniActivator.getAllActivationIDs());
			for(int i = 0; i < mIDs.length; i++){
				mArrayOfString.addString(mIDs[i]);
			}
			activationDetails.setAdditionalActivationIDS(mArrayOfString);
			
			
		}catch(Exception e){
			activationDetails.setAdditionalActivationIDS(null);
		}
		
		
		try{
			activationDetails.setUniqueMachineName(LicenseServiceBase.jniActivator.getUniqueMachineName());
		}catch(Exception e){
			activationDetails.setUniqueMachineName(null);
		}
		if(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.DEMO_STATE){
			// Demo duration is 15 minus the remaining count, so 10 remaining gives 5; outside
			// DEMO_STATE it is -1.
			activationDetails.setDemoDuration(15 - LicensePropertyManager.getInstance().getLicenseProperties().getDaysRemaining()); 
		}else{
			activationDetails.setDemoDuration(-1); 
		}
		
		activationDetails.setDemoAcquiredFrom(LicensePropertyManager.getInstance().getProductProperties().getDemoAcquiredFrom());
		
		return activationDetails;
	}
	
	/**
	 * On success the server's response XML is handed to the native activator, and the license is
	 * flagged as activated only for non-demo details.
	 */
	public void activate(String pActivationID, ActivationDetails pDetails, LicensableProduct pLicensableProduct) throws LicenseErrorException{
		ActivateResponse mResponse = null;
		String mActivationXML = LicenseServiceBase.jniActivator.getActivationXML(pActivationID);
		// A native result starting with "-" is treated as an error, and that whole string becomes
		// the exception detail.
		if(mActivationXML.startsWith("-")){
			throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, mActivationXML);
		}
		boolean bHostInfoInActivationXML = mActivationXML.indexOf("TrustedHostInformation") != -1;
		if (!bHostInfoInActivationXML)
			// No host information in the activation XML yet: send a first request,
			// process its response and check that the host information was added.
		{
      try
      {
        ActivateRequest mRequest = new ActivateRequest();
        mRequest.setActivationID(pActivationID);
        mRequest.setActivationRequestXML(mActivationXML);

        mResponse = LicenseServiceBase.webServiceClient.activate(mRequest);
      }
      catch (RemoteException re)
      {
        throw new LicenseErrorException(ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER, re.getMessage());
      }

      if(mResponse == null)
        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");

      // In both round trips NO_ACTIVATIONS_REMAINING maps to NO_ACTIVATIONS_LEFT; every other
      // server error code maps to UNKNOW_ERROR.
      if(mResponse.getErrorResponse() != null)
      {
        if(mResponse.getErrorResponse().getCode() == ErrorCode.NO_ACTIVATIONS_REMAINING)
        {
          throw new LicenseErrorException(ClientErrorCode.NO_ACTIVATIONS_LEFT, "");
        }
        else
          throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
      }

      String mResponseXML = mResponse.getResponseXML();
      if(mResponseXML == null)
        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");

      LicenseServiceBase.jniActivator.processActivationResponseXML(mResponseXML);

      // The XML is fetched again after processing because the second request has to carry the
      // updated version.
      mActivationXML = LicenseServiceBase.jniActivator.getActivationXML(pActivationID);
      if(mActivationXML.startsWith("-"))
        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, mActivationXML);

      if(mActivationXML.indexOf("TrustedHostInformation") == -1)
        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
    }

      try
      {
        // System information is refreshed in the shared user info before the request reads that
        // user info.
        SystemInformation mSystemInformation = LicensePropertyManager.getInstance().getUserInfo().getSystemInfo();
        LicensePropertyManager.getInstance().getUserInfo().setSystemInfo(SystemInfoUtils.populateSystemInformation(mSystemInformation));

        ActivateRequest mRequest = new ActivateRequest();
        mRequest.setActivationID(pActivationID);
        mRequest.setActivationRequestXML(mActivationXML);
        mRequest.setUserInfo(LicensePropertyManager.getInstance().getUserInfo());
        mRequest.setActivationDetails(pDetails);
        mRequest.setLicensableProduct(pLicensableProduct);
        mRequest.setAppBuild(LicensePropertyManager.getInstance().getCurrentApplicationBuild());

        mResponse = LicenseServiceBase.webServiceClient.activate(mRequest);
      }
      catch (RemoteException re)
      {
        throw new LicenseErrorException(ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER, re.getMessage());
      }

      if(mResponse != null)
      {
        if(mResponse.getErrorResponse() == null)
        {
          String mResponseXML = mResponse.getResponseXML();
          if(mResponseXML != null)
          {
            LicenseServiceBase.jniActivator.processActivationResponseXML(mResponseXML);

            if(!pDetails.getDemo())
            {
              LicensePropertyManager.getInstance().getLicenseProperties().setBeenActivated(true);
            }
          }
          else
          {
            throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
          }
        }
        else
        {
          if(mResponse.getErrorResponse().getCode() == ErrorCode.NO_ACTIVATIONS_REMAINING)
          {
            throw new LicenseErrorException(ClientErrorCode.NO_ACTIVATIONS_LEFT, "");
          }
          else
            throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
        }
      }
      else
        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
       
	}
}
