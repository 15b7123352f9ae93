/*
 * Declares the client-side contract of a licensing service, in which each operation takes one
 * request object and comes in two forms. The direct form returns the response. The form with the
 * start prefix returns void and takes a LicensingCallback, whose receiveResult and receiveError
 * methods carry the same names and take that response type or an exception. Every method declares
 * java.rmi.RemoteException, so callers of either form must handle it. Most operations have their
 * own request and response types; the exceptions are noted below.
 */
package unnamed;

/**
 * The public abstract modifiers on each method are implicit in an interface and change nothing; an
 * implementation must supply both forms of every operation.
 */
public interface LicensingRemote {
    /**
     * canConnectToServerActivationServer and canConnectToActivationServer are separate operations
     * with their own request and response types; their names differ only by "Server" after "To".
     */
    public abstract CanConnectToServerActivationServerResponse canConnectToServerActivationServer(CanConnectToServerActivationServer request) throws java.rmi.RemoteException;
    /**
     * The void return means the response can reach the caller only through the callback, as
     * receiveResultcanConnectToServerActivationServer, or as
     * receiveErrorcanConnectToServerActivationServer on failure. RemoteException is declared as
     * well, so a caller should be ready for failure through either path.
     */
    public abstract void startcanConnectToServerActivationServer(CanConnectToServerActivationServer request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * One of several force-return operations, along with storeForceReturnXml,
     * isForceReturnEligibleForActivationId, mimicForceReturn and isValidForceReturnPin. Each has
     * its own request and response, and the interface sets no order among them.
     */
    public abstract CreateForceReturnPinResponse createForceReturnPin(CreateForceReturnPin request) throws java.rmi.RemoteException;
    public abstract void startcreateForceReturnPin(CreateForceReturnPin request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract UpdateRegisteredUserInformationResponse updateRegisteredUserInformation(UpdateRegisteredUserInformation request) throws java.rmi.RemoteException;
    public abstract void startupdateRegisteredUserInformation(UpdateRegisteredUserInformation request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract DeactivateServerResponse deactivateServer(DeactivateServer request) throws java.rmi.RemoteException;
    public abstract void startdeactivateServer(DeactivateServer request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * deactivate and deactivateServer, like repair and repairServer and activate and
     * activateServer, are distinct operations. Their separate request types stop a caller from
     * passing one operation's request to the other.
     */
    public abstract DeactivateResponse deactivate(Deactivate request) throws java.rmi.RemoteException;
    public abstract void startdeactivate(Deactivate request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * Returns a type ending in Result rather than Response; the matching callback handler takes
     * that same type.
     */
    public abstract GetServerActivationsRemainingResult getServerActivationsRemaining(GetServerActivationsRemaining request) throws java.rmi.RemoteException;
    public abstract void startgetServerActivationsRemaining(GetServerActivationsRemaining request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract SendEntitlementEmailResponse sendEntitlementEmail(SendEntitlementEmail request) throws java.rmi.RemoteException;
    public abstract void startsendEntitlementEmail(SendEntitlementEmail request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * Returns ActivationResponse rather than a type named after the operation; it is a different
     * type from the ActivateResponse that activate returns.
     */
    public abstract ActivationResponse createPurchasedEntitlement(CreatePurchasedEntitlement request) throws java.rmi.RemoteException;
    public abstract void startcreatePurchasedEntitlement(CreatePurchasedEntitlement request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GetAllSoldToOrganizationsResponse getAllSoldToOrganizations(GetAllSoldToOrganizations request) throws java.rmi.RemoteException;
    public abstract void startgetAllSoldToOrganizations(GetAllSoldToOrganizations request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract SetCurrentBuildResponse setCurrentBuild(SetCurrentBuild request) throws java.rmi.RemoteException;
    public abstract void startsetCurrentBuild(SetCurrentBuild request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract CanConnectToActivationServerResponse canConnectToActivationServer(CanConnectToActivationServer request) throws java.rmi.RemoteException;
    public abstract void startcanConnectToActivationServer(CanConnectToActivationServer request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * Takes ActivationIDRequest with a capital ID. That is a different type from the
     * ActivationIdRequest taken by hasActivationIdBeenActivated, and the two cannot be used in
     * place of each other.
     */
    public abstract EntitlementLicenseModelResponse getEntitlementLicenseModelForActID(ActivationIDRequest request) throws java.rmi.RemoteException;
    public abstract void startgetEntitlementLicenseModelForActID(ActivationIDRequest request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract RepairResponse repair(Repair request) throws java.rmi.RemoteException;
    public abstract void startrepair(Repair request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * The lower-case "a" in forActivationID is part of the method name, and the callback handler
     * names repeat it.
     */
    public abstract GetProductInfoForActivationIDResponse getProductInfoForactivationID(GetProductInfoForActivationID request) throws java.rmi.RemoteException;
    public abstract void startgetProductInfoForactivationID(GetProductInfoForActivationID request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract UpdateContactInformationResponse updateContactInformation(UpdateContactInformation request) throws java.rmi.RemoteException;
    public abstract void startupdateContactInformation(UpdateContactInformation request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract RepairServerResponse repairServer(RepairServer request) throws java.rmi.RemoteException;
    public abstract void startrepairServer(RepairServer request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract StoreForceReturnXmlResponse storeForceReturnXml(StoreForceReturnXml request) throws java.rmi.RemoteException;
    public abstract void startstoreForceReturnXml(StoreForceReturnXml request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract ActivateServerResponse activateServer(ActivateServer request) throws java.rmi.RemoteException;
    public abstract void startactivateServer(ActivateServer request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * getLicenseDetailsInformation and getLicenseInformation are separate calls; their response
     * types differ in naming as well, one lacking the Get prefix.
     */
    public abstract LicenseDetailsInformationResponse getLicenseDetailsInformation(GetLicenseDetailsInformation request) throws java.rmi.RemoteException;
    public abstract void startgetLicenseDetailsInformation(GetLicenseDetailsInformation request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GetProductNameAndVersionFromActIDResponse getProductNameAndVersionFromActID(GetProductNameAndVersionFromActID request) throws java.rmi.RemoteException;
    public abstract void startgetProductNameAndVersionFromActID(GetProductNameAndVersionFromActID request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * Takes the shared ActivationIdRequest rather than a request type named after the operation.
     */
    public abstract HasActivationIdBeenActivatedResponse hasActivationIdBeenActivated(ActivationIdRequest request) throws java.rmi.RemoteException;
    public abstract void starthasActivationIdBeenActivated(ActivationIdRequest request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GetActivatorInfoResponse getActivatorInfo(GetActivatorInfo request) throws java.rmi.RemoteException;
    public abstract void startgetActivatorInfo(GetActivatorInfo request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract IsForceReturnEligibleForActivationIdResponse isForceReturnEligibleForActivationId(IsForceReturnEligibleForActivationId request) throws java.rmi.RemoteException;
    public abstract void startisForceReturnEligibleForActivationId(IsForceReturnEligibleForActivationId request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract RegisteredUserInfoResponse getRegisteredUserInfo(GetRegisteredUserInfo request) throws java.rmi.RemoteException;
    public abstract void startgetRegisteredUserInfo(GetRegisteredUserInfo request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GetLicenseInformationResponse getLicenseInformation(GetLicenseInformation request) throws java.rmi.RemoteException;
    public abstract void startgetLicenseInformation(GetLicenseInformation request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract CreateDemoEntitlementResponse createDemoEntitlement(CreateDemoEntitlement request) throws java.rmi.RemoteException;
    public abstract void startcreateDemoEntitlement(CreateDemoEntitlement request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GetDemoProductResponse getDemoProduct(GetDemoProduct request) throws java.rmi.RemoteException;
    public abstract void startgetDemoProduct(GetDemoProduct request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract DoesProductSKUExistResponse doesProductSKUExist(DoesProductSKUExist request) throws java.rmi.RemoteException;
    public abstract void startdoesProductSKUExist(DoesProductSKUExist request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract MimicForceReturnResponse mimicForceReturn(MimicForceReturn request) throws java.rmi.RemoteException;
    public abstract void startmimicForceReturn(MimicForceReturn request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract RecoverActivationIdResponse recoverActivationId(RecoverActivationId request) throws java.rmi.RemoteException;
    public abstract void startrecoverActivationId(RecoverActivationId request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GetProductNamesResponse getProductNames(GetProductNames request) throws java.rmi.RemoteException;
    public abstract void startgetProductNames(GetProductNames request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * ActivateRequest is one of three request types here that end in Request; the others are named
     * after their operation.
     */
    public abstract ActivateResponse activate(ActivateRequest request) throws java.rmi.RemoteException;
    public abstract void startactivate(ActivateRequest request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GetContactInfoResponse getContactInfo(GetContactInfo request) throws java.rmi.RemoteException;
    public abstract void startgetContactInfo(GetContactInfo request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract IsActivationIdActivatedOnMachinesResponse isActivationIdActivatedOnMachines(IsActivationIdActivatedOnMachines request) throws java.rmi.RemoteException;
    public abstract void startisActivationIdActivatedOnMachines(IsActivationIdActivatedOnMachines request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * sendEntitlementEmail and sendEntitlementEmailFromSalesTool take different request types, so
     * the request object a caller builds decides which path it uses.
     */
    public abstract SendEntitlementEmailFromSalesToolResponse sendEntitlementEmailFromSalesTool(SendEntitlementEmailFromSalesTool request) throws java.rmi.RemoteException;
    public abstract void startsendEntitlementEmailFromSalesTool(SendEntitlementEmailFromSalesTool request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract IsValidForceReturnPinResponse isValidForceReturnPin(IsValidForceReturnPin request) throws java.rmi.RemoteException;
    public abstract void startisValidForceReturnPin(IsValidForceReturnPin request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract ConvertPASEntitlementResponse convertPASEntitlement(ConvertPASEntitlement request) throws java.rmi.RemoteException;
    public abstract void startconvertPASEntitlement(ConvertPASEntitlement request, LicensingCallback callback) throws java.rmi.RemoteException;
    public abstract GenerateEntitlementResponse generateEntitlement(GenerateEntitlement request) throws java.rmi.RemoteException;
    public abstract void startgenerateEntitlement(GenerateEntitlement request, LicensingCallback callback) throws java.rmi.RemoteException;
    /**
     * In every pair, the start method takes the same request type as the direct form, so one
     * request object can be sent either way.
     */
    public abstract GetProductVersionForProductNameResponse getProductVersionForProductName(GetProductVersionForProductName request) throws java.rmi.RemoteException;
    public abstract void startgetProductVersionForProductName(GetProductVersionForProductName request, LicensingCallback callback) throws java.rmi.RemoteException;
    
}
