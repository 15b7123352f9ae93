/*
 * Client side of license activation: it opens the activation wizard, asks the license web service
 * for a demo activation ID, gathers machine and activation details, and runs the activation
 * exchange between the local jniActivator and the server. jniActivator and webServiceClient are
 * inherited from LicenseServiceBase and used by every network method here. LicensePropertyManager
 * is the shared singleton read for product, license and user data, and activate writes the
 * fulfillment ID and activated flag back to it. activate treats a getActivationXML result starting
 * with "-" as an error code, and sends the XML for the final call only once it contains
 * TrustedHostInformation.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;

import java.net.InetAddress;
import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;

public class ActivationService extends LicenseServiceBase {
    private static final EpLogger.LoggerWrapper LOGGER = EpLogger.getInstance().createLogger(ActivationService.class);


    public ActivationService() throws AxisFault {
        super();
    }

    /**
     * Returns normally even when the wizard throws WizardException, so the caller cannot tell
     * whether the wizard ran.
     */
    public void startActivation () {
        try {
            LicenseActivationWizard wizard = new LicenseActivationWizard(LicensePropertyManager.getInstance().getProductProperties().getFrame());
            wizard.showWizard();
        } catch (WizardException ex) {
        }
    }

    /**
     * Builds a demo entitlement for one ID and one activation, using the demo feature's product
     * name and version, asks the server for it and returns the ID from the reply. A null reply
     * throws LicenseErrorException, a server error response throws ErrorCodeException with its
     * code and details, and a RemoteException is logged and rethrown as a cannot-connect
     * LicenseErrorException.
     */
    public String getDemoActivationID()
                throws ErrorCodeException, LicenseErrorException {

        try {
            Entitlement entitlement = new Entitlement();
            entitlement.setNumberOfActivationIDs(1);
            entitlement.setNumberOfActivations(1);
            entitlement.setProductName(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getProductName());
            entitlement.setProductVersion(LicensePropertyManager.getInstance().getProductProperties().getDemoLicensableFeature().getFeatureVersion());
            entitlement.setOrigin(OrderOrigin.DEMO);
            entitlement.setSoldToOrganization("Other");
            entitlement.setUnservedLicense(true);

            String uniqueMachineName = jniActivator.getUniqueMachineName();
            // The activator's "-1" is treated as having no machine name, so the request carries
            // null instead of that value.
            if ("-1".equals(uniqueMachineName)){
                uniqueMachineName = null;
            }

            GetDemoProduct request = new GetDemoProduct();
            request.setEntitlement(entitlement);
            request.setUniqueMachineName(uniqueMachineName);
            
            EntitlementResponse entitlementResponse = webServiceClient.getDemoProduct(request).getGetDemoProductResult();
            
            if (entitlementResponse == null) {
                throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
            }

            if (entitlementResponse.getErrorResponse() != null) {
                throw new ErrorCodeException(entitlementResponse.getErrorResponse().getCode(), entitlementResponse.getErrorResponse().getDetails());
            }

            // Only the first ID is returned, matching the single ID requested in the entitlement.
            return entitlementResponse.getActivationIDs()[0];
        } catch (RemoteException e) {
            LOGGER.error("Exception occured while connecting to license server", e);
            throw new LicenseErrorException(ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER, "");
        }
    }

    /**
     * Each of the three lookups below runs in its own try, so a failure in one is logged and
     * leaves that field null or unset while the rest still fill in. The demo flag is copied
     * straight from the argument.
     */
    public ActivationDetails getActivationDetails(String activationID, boolean demo) {
        ActivationDetails activationDetails = new ActivationDetails();
        activationDetails.setDemo(demo);

        try {
            LOGGER.info("Getting activationIDs");
            ArrayOfString activationIDsArray=new ArrayOfString();
            // getActivationIDS returns null when the activator's list is null or empty, or has a
            // null or "-"-prefixed entry; the additional IDs are then set to null, not to an empty
            // array.
            String[] activationIDS = ActivationIdUtils.getActivationIDS(jniActivator.getAllActivationIDs());
            if (activationIDS != null) {
                for (int i = 0; i < activationIDS.length; i++) {
                    activationIDsArray.addString(activationIDS[i]);
                }

                activationDetails.setAdditionalActivationIDS(activationIDsArray);
            } else {
                activationDetails.setAdditionalActivationIDS(null);
            }
        } catch (Exception e) {
            activationDetails.setAdditionalActivationIDS(null);

            LOGGER.error("Exception occured while getting activationIDS", e);
        }

        try {
            activationDetails.setUniqueMachineName(jniActivator.getUniqueMachineName());
        } catch (Exception e) {
            activationDetails.setUniqueMachineName(null);

            LOGGER.error("Exception occured while setting the unique machine name. Setting it to null", e);
        }

        try {
            activationDetails.setMachineName(InetAddress.getLocalHost().getHostName());
        } catch (Exception e) {
            LOGGER.error("Exception occured while setting the machine name", e);
        }

        if (LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType() == LicenseType.DEMO_STATE) {
            // In demo state this stores 15 minus the days remaining, e.g. 11 days left gives 4;
            // any other license type stores -1.
            activationDetails.setDemoDuration(15 - LicensePropertyManager.getInstance().getLicenseProperties().getDaysRemaining());
        } else {
            activationDetails.setDemoDuration(-1);
        }

        activationDetails.setDemoAcquiredFrom(LicensePropertyManager.getInstance().getProductProperties().getDemoAcquiredFrom());

        return activationDetails;
    }

    /**
     * Runs in two phases. If the local activation XML lacks TrustedHostInformation, it is sent to
     * the server first and the reply processed so the XML can be fetched again. Then the XML is
     * sent with user info, details, product and build; on success the reply is processed, a
     * cancel-return XML is stored with the server and the fulfillment ID is saved.
     */
    public void activate(String activationID, ActivationDetails activationDetails, LicensableProduct licensableProduct)
                  throws LicenseErrorException {

         EpLogger.getInstance().createLogger(this.getClass().getName()).info("activate method called");

        String activationXML = jniActivator.getActivationXML(activationID);
        // A leading "-" marks an error code from the activator, which is passed on as the
        // exception detail.
        if (activationXML.startsWith("-")) {
            LOGGER.info("activationXML starts with -");
            throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, activationXML);
        } else if (activationXML.indexOf("TrustedHostInformation") == -1) {
            LOGGER.info("activationXML does not have TrustedHostInformation");
            ActivateResponse activateResponse;
            try {
                
                ActivateRequest activateRequest = new ActivateRequest();
                activateRequest.setActivationID(activationID);
                activateRequest.setActivationRequestXML(activationXML);

                  activateResponse =webServiceClient.activate(activateRequest);
            } catch (RemoteException e) {
                LOGGER.error("ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER");

                throw new LicenseErrorException(ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER, e.getMessage());
            }

            if (activateResponse == null) {
                LOGGER.error("ClientErrorCode.UNKNOW_ERROR, ClientErrorCode.INVALID_ACTIVATION_XML.3");

                throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
            }

            LOGGER.info("About to process the responseXML.");
            // NO_ACTIVATIONS_REMAINING becomes NO_ACTIVATIONS_LEFT; any other server code becomes
            // the generic "-1000" error.
            if (activateResponse.getErrorResponse() != null || activateResponse.getActivateResult() == null) {
                String errorMessage = activateResponse.getErrorResponse().getCode()+" : "+activateResponse.getErrorResponse().getDetails();
                if (activateResponse.getErrorResponse().getCode() == ErrorCode.NO_ACTIVATIONS_REMAINING) {
                    LOGGER.error("ClientErrorCode.NO_ACTIVATIONS_LEFT"+errorMessage);
                    throw new LicenseErrorException(ClientErrorCode.NO_ACTIVATIONS_LEFT, "");
                } else {
                    LOGGER.error("ClientErrorCode.UNKNOW_ERROR, ClientErrorCode.INVALID_ACTIVATION_XML.2"+errorMessage);
                    throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
                }
            } else {
                String responseXML = activateResponse.getActivateResult().getResponseXML();
                if (responseXML == null) {
                    LOGGER.error("ClientErrorCode.UNKNOW_ERROR, ClientErrorCode.INVALID_ACTIVATION_XML.1");

                    throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
                }

                LOGGER.info("Successfully fetched responseXML. About to process activation responseXML.");
                // The server reply is applied locally, then the activation XML is fetched again so
                // the checks below test the new one.
                jniActivator.processActivationResponseXML(responseXML);
                LOGGER.info("Successfully processed responseXML. About to initiate license activation.");
                activationXML = jniActivator.getActivationXML(activationID);
                LOGGER.info("Successfully activated license.");
            }

                // The new XML must pass the same two checks; still lacking TrustedHostInformation
                // after the round trip counts as an error.
                if (activationXML.startsWith("-")) {
                LOGGER.error("ClientErrorCode.UNKNOW_ERROR, activationXML starts with -");

                throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, activationXML);
            } else if (activationXML.indexOf("TrustedHostInformation") == -1) {
                LOGGER.error("lientErrorCode.UNKNOW_ERROR, ClientErrorCode.INVALID_ACTIVATION_XML.0");

                throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
            }
        }

        // Reached directly when the first XML already had TrustedHostInformation, or after the
        // first phase passed.
        try {
            LOGGER.error("Starting Service.activate block");
            // The stored system info is refreshed with the current OS name and version and put
            // back on the shared user info, so the request below carries it.
            SystemInformation currentSysInfo = LicensePropertyManager.getInstance().getUserInfo().getSystemInfo();
            currentSysInfo = SystemInfoUtils.populateSystemInformation(currentSysInfo);
            LicensePropertyManager.getInstance().getUserInfo().setSystemInfo(currentSysInfo);
            ActivateRequest activateRequest = new ActivateRequest();
            activateRequest.setActivationID(activationID);
            activateRequest.setActivationRequestXML(activationXML);
            activateRequest.setUserInfo(LicensePropertyManager.getInstance().getUserInfo());
            activateRequest.setActivationDetails(activationDetails);
            activateRequest.setLicensableProduct(licensableProduct);
            activateRequest.setAppBuild(LicensePropertyManager.getInstance().getCurrentApplicationBuild());

             final ActivateResponse activateResponse =webServiceClient.activate(activateRequest);
            if (activateResponse != null) {
                if (activateResponse.getActivateResult() == null ||
                                          activateResponse.getActivateResult().getErrorResponse() != null) {
                    // The error comes from the result when there is one, else from the top-level
                    // response; when that is null too, the generic error branch is taken.
                    ErrorResponse activateError = activateResponse.getActivateResult() != null ? activateResponse.getActivateResult().getErrorResponse() : activateResponse.getErrorResponse();
                    if (activateError != null && activateError.getCode() == ErrorCode.NO_ACTIVATIONS_REMAINING) {
                        LOGGER.error("ClientErrorCode.NO_ACTIVATIONS_LEFT after service.activate");

                        throw new LicenseErrorException(ClientErrorCode.NO_ACTIVATIONS_LEFT, "");
                    } else {
                        LOGGER.error("ClientErrorCode.UNKNOW_ERROR, ClientErrorCode.INVALID_ACTIVATION_XML.2 after service.activate");

                        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
                    }
                } else {
                    String responseXML = activateResponse.getActivateResult().getResponseXML();
                    if (responseXML == null) {
                        LOGGER.error("ClientErrorCode.UNKNOW_ERROR, ClientErrorCode.INVALID_ACTIVATION_XML.1 after service.activate");

                        throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
                    } else {
                        LOGGER.info("Processing activation response XML");
                        // The reply is processed first; the fulfillment ID and cancel-return XML
                        // are then read from the activator for this activation ID.
                        jniActivator.processActivationResponseXML(responseXML);

                        String fulFillmentId = jniActivator.getFulfillmentIDFromActID(activationID, true);
                        String returnCancelXML = jniActivator.getReturnXMLCancel(activationID);

                        ErrorResponse errorResponse = null;
                        // A failure to store the return XML is only logged; activation still
                        // completes and the fulfillment ID is still saved.
                        try {
                            LOGGER.info("storeForceReturnXml service call started");
                            StoreForceReturnXml request = new StoreForceReturnXml();
                            request.setFulfillmentID(fulFillmentId);
                            request.setReturnXml(returnCancelXML);
                            errorResponse = webServiceClient.storeForceReturnXml(request).getStoreForceReturnXmlResult();
                            LOGGER.info("storeForceReturnXml service call ended");
                        } catch (RemoteException ex) {
                            LOGGER.error("service.storeForceReturnXml: ", ex);
                        }

                        if (errorResponse != null) {
                            LOGGER.error("service.storeForceReturnXml error response: " + errorResponse);
                        }

                        LicensePropertyManager.getInstance().getLicenseProperties().setFulfillmentId(fulFillmentId);
                        // Demo activations save the fulfillment ID but leave the been-activated
                        // flag unset.
                        if (!activationDetails.getDemo()) {
                            LOGGER.info("activationDetails.isDemo()");
                            LicensePropertyManager.getInstance().getLicenseProperties().setBeenActivated(true);
                        }
                    }
                }
            } else {
                LOGGER.error("ClientErrorCode.UNKNOW_ERROR, ClientErrorCode.INVALID_ACTIVATION_XML.3 after service.activate");

                throw new LicenseErrorException(ClientErrorCode.UNKNOW_ERROR, "-1000");
            }
        } catch (RemoteException e) {
            LOGGER.error("ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER after getting SystemInfo");

            throw new LicenseErrorException(ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER, e.getMessage());
        }
    }
}
