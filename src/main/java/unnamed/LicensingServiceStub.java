/*
 * Gives each stub one ServiceClient aimed at the endpoint over SOAP 1.1, held in the
 * _serviceClient field inherited from Stub, which the constructor sets before any operation can
 * run. Each blocking method passes its operation name, request bean and response class through the
 * instance send to the static send, which makes a fresh operation client, exchanges one request
 * and one reply and parses the reply into that class. Each start method wraps its blocking twin in
 * a Callable and hands it to start, which runs it on a new daemon thread and routes the outcome to
 * the operation's callback pair.
 */
package unnamed;

import java.rmi.RemoteException;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAP11Constants;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * Client of the licensing web service (SOAP 1.1, document/literal). Every operation sends its
 * request bean as the body element and parses the first element of the response body with the
 * response bean's own parser; the SOAPAction is the service namespace followed by the operation
 * name. A SOAP fault or an unreachable server reaches the caller as an AxisFault. The start forms
 * run the same call on a background thread and hand the response or the exception to the
 * callback. LicensingServiceStub2 uses the same send path for the tracker service.
 */
public class LicensingServiceStub extends Stub implements LicensingRemote {

    /**
     * The client is built before anything else can touch the stub; if building it throws an
     * AxisFault, the constructor fails and no half-set stub is returned.
     */
    public LicensingServiceStub(String endpointUrl) throws AxisFault {
        _serviceClient = createServiceClient(endpointUrl);
    }

    /**
     * Static and package-private so other stubs can build their client the same way. The options
     * set here belong to the ServiceClient, and the operation clients it creates in send take the
     * endpoint and SOAP version from them, so changing them later affects every following call.
     */
    static ServiceClient createServiceClient(String endpointUrl) throws AxisFault {
        ServiceClient serviceClient = new ServiceClient();
        // The URL is only wrapped here, not contacted, so a wrong or unreachable address shows up
        // later as an AxisFault from send, not from the constructor.
        serviceClient.getOptions().setTo(new EndpointReference(endpointUrl));
        // This agrees with the SOAP 1.1 factory used in send to build the envelope; the two are
        // kept to the same SOAP version.
        serviceClient.getOptions().setSoapVersionURI(SOAP11Constants.SOAP_ENVELOPE_NAMESPACE_URI);
        return serviceClient;
    }

    /**
     * Performs one blocking round trip and returns the parsed response of type T. Every failure
     * leaves as a RemoteException: AxisFault is a subclass of it, and every other exception is
     * wrapped into an AxisFault below.
     */
    static <T> T send(ServiceClient serviceClient, String operation, ADBBean request, Class<T> responseType) throws RemoteException {
        // Created outside the try so the finally block can still reach it and release its
        // transport, even when building or sending fails.
        MessageContext requestContext = new MessageContext();
        try {
            // A new operation client per call keeps each request's message contexts apart; the
            // anonymous out-in operation sends one message and waits for one reply.
            OperationClient operationClient = serviceClient.createClient(ServiceClient.ANON_OUT_IN_OP);
            // The SOAPAction is the namespace constant with the operation name appended directly,
            // with no separator added here; for the repair operation it is BeanSupport.NS followed
            // by repair.
            operationClient.getOptions().setAction(BeanSupport.NS + operation);
            // The same factory builds the empty default envelope and is handed to the bean, so
            // body and envelope come from one object model.
            SOAPFactory factory = OMAbstractFactory.getSOAP11Factory();
            SOAPEnvelope envelope = factory.getDefaultEnvelope();
            // The request bean writes itself as the single body child; null is passed for the
            // QName argument, leaving the element name to the bean.
            envelope.getBody().addChild(request.getOMElement(null, factory));
            requestContext.setEnvelope(envelope);
            // The request context is added before execute, since execute sends the out message the
            // operation client holds.
            operationClient.addMessageContext(requestContext);
            // Passing true blocks this thread until the reply arrives or the call fails; a SOAP
            // fault returned by the server is raised here as an AxisFault.
            operationClient.execute(true);
            // The in-message label selects the reply's context rather than the request's.
            SOAPEnvelope response = operationClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE).getEnvelope();
            // Only the first element of the body is parsed, and it is read as a stream without
            // building the tree, so it can be consumed once. An empty body makes getFirstElement
            // return null, the call on it throws a NullPointerException, and the general catch
            // turns that into an AxisFault. The return value is fully computed before the finally
            // block runs, so parsing ends before the transport is cleaned up.
            return BeanSupport.parse(responseType, response.getBody().getFirstElement().getXMLStreamReaderWithoutCaching());
        } catch (AxisFault fault) {
            // Rethrown as it is, so a server fault keeps its code and detail instead of being
            // wrapped a second time.
            throw fault;
        } catch (Exception e) {
            // Parsing, serialising and other runtime failures are wrapped so callers only need to
            // handle RemoteException.
            throw AxisFault.makeFault(e);
        } finally {
            // The out transport is only set once sending has got that far, so it is null when the
            // call failed earlier; cleanup lets the transport sender release what it holds for
            // this message, on success and failure alike.
            if (requestContext.getTransportOut() != null) {
                requestContext.getTransportOut().getSender().cleanup(requestContext);
            }
        }
    }

    /**
     * Runs the call on its own thread and reports exactly one outcome: error with the thrown
     * exception, or result with the returned value, which may be null.
     */
    static <T> void start(Callable<T> call, Consumer<T> result, Consumer<Exception> error) {
        // A new thread is made for every call with no pool or limit, so many start calls at once
        // mean as many threads.
        Thread thread = new Thread(() -> {
            T response;
            try {
                // The call is a blocking operation, so any RemoteException it throws lands in the
                // catch below.
                response = call.call();
            } catch (Exception e) {
                error.accept(e);
                // Returning here ensures result is never called after error.
                return;
            }
            // Called outside the try, so an exception thrown by the result callback is not passed
            // to error; it ends the background thread uncaught.
            result.accept(response);
        });
        // A daemon thread does not keep the JVM running; if the program exits while a call is in
        // flight, neither callback runs.
        thread.setDaemon(true);
        // start returns at once, and both callbacks run on the background thread, not on the
        // caller's thread, so a Swing caller has to move any UI work back to the event thread
        // itself.
        thread.start();
    }

    /**
     * Binds the shared static send to this stub's client; every public operation below goes
     * through here.
     */
    private <T> T send(String operation, ADBBean request, Class<T> responseType) throws RemoteException {
        return send(_serviceClient, operation, request, responseType);
    }

    // One line per operation: the blocking form, then its start form.
    public CanConnectToServerActivationServerResponse canConnectToServerActivationServer(CanConnectToServerActivationServer request) throws RemoteException { return send("canConnectToServerActivationServer", request, CanConnectToServerActivationServerResponse.class); }
    /**
     * The start form reuses the blocking method, so it sends exactly the same request and reports
     * through the matching receiveResult and receiveError pair of the callback, one of which is
     * called per start.
     */
    public void startcanConnectToServerActivationServer(CanConnectToServerActivationServer request, LicensingCallback callback) { start(() -> canConnectToServerActivationServer(request), callback::receiveResultcanConnectToServerActivationServer, callback::receiveErrorcanConnectToServerActivationServer); }
    public CreateForceReturnPinResponse createForceReturnPin(CreateForceReturnPin request) throws RemoteException { return send("createForceReturnPin", request, CreateForceReturnPinResponse.class); }
    public void startcreateForceReturnPin(CreateForceReturnPin request, LicensingCallback callback) { start(() -> createForceReturnPin(request), callback::receiveResultcreateForceReturnPin, callback::receiveErrorcreateForceReturnPin); }
    public UpdateRegisteredUserInformationResponse updateRegisteredUserInformation(UpdateRegisteredUserInformation request) throws RemoteException { return send("updateRegisteredUserInformation", request, UpdateRegisteredUserInformationResponse.class); }
    public void startupdateRegisteredUserInformation(UpdateRegisteredUserInformation request, LicensingCallback callback) { start(() -> updateRegisteredUserInformation(request), callback::receiveResultupdateRegisteredUserInformation, callback::receiveErrorupdateRegisteredUserInformation); }
    /**
     * deactivateServer here and deactivate next are separate operations with separate request and
     * response types.
     */
    public DeactivateServerResponse deactivateServer(DeactivateServer request) throws RemoteException { return send("deactivateServer", request, DeactivateServerResponse.class); }
    public void startdeactivateServer(DeactivateServer request, LicensingCallback callback) { start(() -> deactivateServer(request), callback::receiveResultdeactivateServer, callback::receiveErrordeactivateServer); }
    public DeactivateResponse deactivate(Deactivate request) throws RemoteException { return send("deactivate", request, DeactivateResponse.class); }
    public void startdeactivate(Deactivate request, LicensingCallback callback) { start(() -> deactivate(request), callback::receiveResultdeactivate, callback::receiveErrordeactivate); }
    /**
     * The response class here is named Result, not Response; the class passed is what BeanSupport
     * parses, so it has to match the element the server sends back.
     */
    public GetServerActivationsRemainingResult getServerActivationsRemaining(GetServerActivationsRemaining request) throws RemoteException { return send("getServerActivationsRemaining", request, GetServerActivationsRemainingResult.class); }
    public void startgetServerActivationsRemaining(GetServerActivationsRemaining request, LicensingCallback callback) { start(() -> getServerActivationsRemaining(request), callback::receiveResultgetServerActivationsRemaining, callback::receiveErrorgetServerActivationsRemaining); }
    public SendEntitlementEmailResponse sendEntitlementEmail(SendEntitlementEmail request) throws RemoteException { return send("sendEntitlementEmail", request, SendEntitlementEmailResponse.class); }
    public void startsendEntitlementEmail(SendEntitlementEmail request, LicensingCallback callback) { start(() -> sendEntitlementEmail(request), callback::receiveResultsendEntitlementEmail, callback::receiveErrorsendEntitlementEmail); }
    /**
     * This operation answers with the shared ActivationResponse type rather than a type named
     * after the operation.
     */
    public ActivationResponse createPurchasedEntitlement(CreatePurchasedEntitlement request) throws RemoteException { return send("createPurchasedEntitlement", request, ActivationResponse.class); }
    public void startcreatePurchasedEntitlement(CreatePurchasedEntitlement request, LicensingCallback callback) { start(() -> createPurchasedEntitlement(request), callback::receiveResultcreatePurchasedEntitlement, callback::receiveErrorcreatePurchasedEntitlement); }
    public GetAllSoldToOrganizationsResponse getAllSoldToOrganizations(GetAllSoldToOrganizations request) throws RemoteException { return send("getAllSoldToOrganizations", request, GetAllSoldToOrganizationsResponse.class); }
    public void startgetAllSoldToOrganizations(GetAllSoldToOrganizations request, LicensingCallback callback) { start(() -> getAllSoldToOrganizations(request), callback::receiveResultgetAllSoldToOrganizations, callback::receiveErrorgetAllSoldToOrganizations); }
    public SetCurrentBuildResponse setCurrentBuild(SetCurrentBuild request) throws RemoteException { return send("setCurrentBuild", request, SetCurrentBuildResponse.class); }
    public void startsetCurrentBuild(SetCurrentBuild request, LicensingCallback callback) { start(() -> setCurrentBuild(request), callback::receiveResultsetCurrentBuild, callback::receiveErrorsetCurrentBuild); }
    public CanConnectToActivationServerResponse canConnectToActivationServer(CanConnectToActivationServer request) throws RemoteException { return send("canConnectToActivationServer", request, CanConnectToActivationServerResponse.class); }
    public void startcanConnectToActivationServer(CanConnectToActivationServer request, LicensingCallback callback) { start(() -> canConnectToActivationServer(request), callback::receiveResultcanConnectToActivationServer, callback::receiveErrorcanConnectToActivationServer); }
    /**
     * ActivationIDRequest here and ActivationIdRequest further down are two distinct types that
     * differ only in letter case.
     */
    public EntitlementLicenseModelResponse getEntitlementLicenseModelForActID(ActivationIDRequest request) throws RemoteException { return send("getEntitlementLicenseModelForActID", request, EntitlementLicenseModelResponse.class); }
    public void startgetEntitlementLicenseModelForActID(ActivationIDRequest request, LicensingCallback callback) { start(() -> getEntitlementLicenseModelForActID(request), callback::receiveResultgetEntitlementLicenseModelForActID, callback::receiveErrorgetEntitlementLicenseModelForActID); }
    public RepairResponse repair(Repair request) throws RemoteException { return send("repair", request, RepairResponse.class); }
    public void startrepair(Repair request, LicensingCallback callback) { start(() -> repair(request), callback::receiveResultrepair, callback::receiveErrorrepair); }
    /**
     * The operation string keeps the lower-case a of the method name; it goes into the SOAPAction
     * exactly as written, so renaming the Java method must not change it.
     */
    public GetProductInfoForActivationIDResponse getProductInfoForactivationID(GetProductInfoForActivationID request) throws RemoteException { return send("getProductInfoForactivationID", request, GetProductInfoForActivationIDResponse.class); }
    public void startgetProductInfoForactivationID(GetProductInfoForActivationID request, LicensingCallback callback) { start(() -> getProductInfoForactivationID(request), callback::receiveResultgetProductInfoForactivationID, callback::receiveErrorgetProductInfoForactivationID); }
    public UpdateContactInformationResponse updateContactInformation(UpdateContactInformation request) throws RemoteException { return send("updateContactInformation", request, UpdateContactInformationResponse.class); }
    public void startupdateContactInformation(UpdateContactInformation request, LicensingCallback callback) { start(() -> updateContactInformation(request), callback::receiveResultupdateContactInformation, callback::receiveErrorupdateContactInformation); }
    public RepairServerResponse repairServer(RepairServer request) throws RemoteException { return send("repairServer", request, RepairServerResponse.class); }
    public void startrepairServer(RepairServer request, LicensingCallback callback) { start(() -> repairServer(request), callback::receiveResultrepairServer, callback::receiveErrorrepairServer); }
    public StoreForceReturnXmlResponse storeForceReturnXml(StoreForceReturnXml request) throws RemoteException { return send("storeForceReturnXml", request, StoreForceReturnXmlResponse.class); }
    public void startstoreForceReturnXml(StoreForceReturnXml request, LicensingCallback callback) { start(() -> storeForceReturnXml(request), callback::receiveResultstoreForceReturnXml, callback::receiveErrorstoreForceReturnXml); }
    public ActivateServerResponse activateServer(ActivateServer request) throws RemoteException { return send("activateServer", request, ActivateServerResponse.class); }
    public void startactivateServer(ActivateServer request, LicensingCallback callback) { start(() -> activateServer(request), callback::receiveResultactivateServer, callback::receiveErroractivateServer); }
    public LicenseDetailsInformationResponse getLicenseDetailsInformation(GetLicenseDetailsInformation request) throws RemoteException { return send("getLicenseDetailsInformation", request, LicenseDetailsInformationResponse.class); }
    public void startgetLicenseDetailsInformation(GetLicenseDetailsInformation request, LicensingCallback callback) { start(() -> getLicenseDetailsInformation(request), callback::receiveResultgetLicenseDetailsInformation, callback::receiveErrorgetLicenseDetailsInformation); }
    public GetProductNameAndVersionFromActIDResponse getProductNameAndVersionFromActID(GetProductNameAndVersionFromActID request) throws RemoteException { return send("getProductNameAndVersionFromActID", request, GetProductNameAndVersionFromActIDResponse.class); }
    public void startgetProductNameAndVersionFromActID(GetProductNameAndVersionFromActID request, LicensingCallback callback) { start(() -> getProductNameAndVersionFromActID(request), callback::receiveResultgetProductNameAndVersionFromActID, callback::receiveErrorgetProductNameAndVersionFromActID); }
    public HasActivationIdBeenActivatedResponse hasActivationIdBeenActivated(ActivationIdRequest request) throws RemoteException { return send("hasActivationIdBeenActivated", request, HasActivationIdBeenActivatedResponse.class); }
    public void starthasActivationIdBeenActivated(ActivationIdRequest request, LicensingCallback callback) { start(() -> hasActivationIdBeenActivated(request), callback::receiveResulthasActivationIdBeenActivated, callback::receiveErrorhasActivationIdBeenActivated); }
    public GetActivatorInfoResponse getActivatorInfo(GetActivatorInfo request) throws RemoteException { return send("getActivatorInfo", request, GetActivatorInfoResponse.class); }
    public void startgetActivatorInfo(GetActivatorInfo request, LicensingCallback callback) { start(() -> getActivatorInfo(request), callback::receiveResultgetActivatorInfo, callback::receiveErrorgetActivatorInfo); }
    public IsForceReturnEligibleForActivationIdResponse isForceReturnEligibleForActivationId(IsForceReturnEligibleForActivationId request) throws RemoteException { return send("isForceReturnEligibleForActivationId", request, IsForceReturnEligibleForActivationIdResponse.class); }
    public void startisForceReturnEligibleForActivationId(IsForceReturnEligibleForActivationId request, LicensingCallback callback) { start(() -> isForceReturnEligibleForActivationId(request), callback::receiveResultisForceReturnEligibleForActivationId, callback::receiveErrorisForceReturnEligibleForActivationId); }
    public RegisteredUserInfoResponse getRegisteredUserInfo(GetRegisteredUserInfo request) throws RemoteException { return send("getRegisteredUserInfo", request, RegisteredUserInfoResponse.class); }
    public void startgetRegisteredUserInfo(GetRegisteredUserInfo request, LicensingCallback callback) { start(() -> getRegisteredUserInfo(request), callback::receiveResultgetRegisteredUserInfo, callback::receiveErrorgetRegisteredUserInfo); }
    public GetLicenseInformationResponse getLicenseInformation(GetLicenseInformation request) throws RemoteException { return send("getLicenseInformation", request, GetLicenseInformationResponse.class); }
    public void startgetLicenseInformation(GetLicenseInformation request, LicensingCallback callback) { start(() -> getLicenseInformation(request), callback::receiveResultgetLicenseInformation, callback::receiveErrorgetLicenseInformation); }
    public CreateDemoEntitlementResponse createDemoEntitlement(CreateDemoEntitlement request) throws RemoteException { return send("createDemoEntitlement", request, CreateDemoEntitlementResponse.class); }
    public void startcreateDemoEntitlement(CreateDemoEntitlement request, LicensingCallback callback) { start(() -> createDemoEntitlement(request), callback::receiveResultcreateDemoEntitlement, callback::receiveErrorcreateDemoEntitlement); }
    public GetDemoProductResponse getDemoProduct(GetDemoProduct request) throws RemoteException { return send("getDemoProduct", request, GetDemoProductResponse.class); }
    public void startgetDemoProduct(GetDemoProduct request, LicensingCallback callback) { start(() -> getDemoProduct(request), callback::receiveResultgetDemoProduct, callback::receiveErrorgetDemoProduct); }
    public DoesProductSKUExistResponse doesProductSKUExist(DoesProductSKUExist request) throws RemoteException { return send("doesProductSKUExist", request, DoesProductSKUExistResponse.class); }
    public void startdoesProductSKUExist(DoesProductSKUExist request, LicensingCallback callback) { start(() -> doesProductSKUExist(request), callback::receiveResultdoesProductSKUExist, callback::receiveErrordoesProductSKUExist); }
    public MimicForceReturnResponse mimicForceReturn(MimicForceReturn request) throws RemoteException { return send("mimicForceReturn", request, MimicForceReturnResponse.class); }
    public void startmimicForceReturn(MimicForceReturn request, LicensingCallback callback) { start(() -> mimicForceReturn(request), callback::receiveResultmimicForceReturn, callback::receiveErrormimicForceReturn); }
    public RecoverActivationIdResponse recoverActivationId(RecoverActivationId request) throws RemoteException { return send("recoverActivationId", request, RecoverActivationIdResponse.class); }
    public void startrecoverActivationId(RecoverActivationId request, LicensingCallback callback) { start(() -> recoverActivationId(request), callback::receiveResultrecoverActivationId, callback::receiveErrorrecoverActivationId); }
    public GetProductNamesResponse getProductNames(GetProductNames request) throws RemoteException { return send("getProductNames", request, GetProductNamesResponse.class); }
    public void startgetProductNames(GetProductNames request, LicensingCallback callback) { start(() -> getProductNames(request), callback::receiveResultgetProductNames, callback::receiveErrorgetProductNames); }
    /**
     * activate takes a request type named ActivateRequest, while most other operations take a type
     * named exactly after the operation.
     */
    public ActivateResponse activate(ActivateRequest request) throws RemoteException { return send("activate", request, ActivateResponse.class); }
    public void startactivate(ActivateRequest request, LicensingCallback callback) { start(() -> activate(request), callback::receiveResultactivate, callback::receiveErroractivate); }
    public GetContactInfoResponse getContactInfo(GetContactInfo request) throws RemoteException { return send("getContactInfo", request, GetContactInfoResponse.class); }
    public void startgetContactInfo(GetContactInfo request, LicensingCallback callback) { start(() -> getContactInfo(request), callback::receiveResultgetContactInfo, callback::receiveErrorgetContactInfo); }
    public IsActivationIdActivatedOnMachinesResponse isActivationIdActivatedOnMachines(IsActivationIdActivatedOnMachines request) throws RemoteException { return send("isActivationIdActivatedOnMachines", request, IsActivationIdActivatedOnMachinesResponse.class); }
    public void startisActivationIdActivatedOnMachines(IsActivationIdActivatedOnMachines request, LicensingCallback callback) { start(() -> isActivationIdActivatedOnMachines(request), callback::receiveResultisActivationIdActivatedOnMachines, callback::receiveErrorisActivationIdActivatedOnMachines); }
    public SendEntitlementEmailFromSalesToolResponse sendEntitlementEmailFromSalesTool(SendEntitlementEmailFromSalesTool request) throws RemoteException { return send("sendEntitlementEmailFromSalesTool", request, SendEntitlementEmailFromSalesToolResponse.class); }
    public void startsendEntitlementEmailFromSalesTool(SendEntitlementEmailFromSalesTool request, LicensingCallback callback) { start(() -> sendEntitlementEmailFromSalesTool(request), callback::receiveResultsendEntitlementEmailFromSalesTool, callback::receiveErrorsendEntitlementEmailFromSalesTool); }
    public IsValidForceReturnPinResponse isValidForceReturnPin(IsValidForceReturnPin request) throws RemoteException { return send("isValidForceReturnPin", request, IsValidForceReturnPinResponse.class); }
    public void startisValidForceReturnPin(IsValidForceReturnPin request, LicensingCallback callback) { start(() -> isValidForceReturnPin(request), callback::receiveResultisValidForceReturnPin, callback::receiveErrorisValidForceReturnPin); }
    public ConvertPASEntitlementResponse convertPASEntitlement(ConvertPASEntitlement request) throws RemoteException { return send("convertPASEntitlement", request, ConvertPASEntitlementResponse.class); }
    public void startconvertPASEntitlement(ConvertPASEntitlement request, LicensingCallback callback) { start(() -> convertPASEntitlement(request), callback::receiveResultconvertPASEntitlement, callback::receiveErrorconvertPASEntitlement); }
    public GenerateEntitlementResponse generateEntitlement(GenerateEntitlement request) throws RemoteException { return send("generateEntitlement", request, GenerateEntitlementResponse.class); }
    public void startgenerateEntitlement(GenerateEntitlement request, LicensingCallback callback) { start(() -> generateEntitlement(request), callback::receiveResultgenerateEntitlement, callback::receiveErrorgenerateEntitlement); }
    public GetProductVersionForProductNameResponse getProductVersionForProductName(GetProductVersionForProductName request) throws RemoteException { return send("getProductVersionForProductName", request, GetProductVersionForProductNameResponse.class); }
    /**
     * A new operation needs both lines, with the operation string, the response class and the
     * callback method names kept in step with each other.
     */
    public void startgetProductVersionForProductName(GetProductVersionForProductName request, LicensingCallback callback) { start(() -> getProductVersionForProductName(request), callback::receiveResultgetProductVersionForProductName, callback::receiveErrorgetProductVersionForProductName); }
}
