/*
 * Receives the results of the callback-taking operations in LicensingRemote. Each operation has a
 * receiveResult method, which takes the same response type that the operation's direct form
 * returns, and a receiveError method, which takes an exception. Every handler has an empty body,
 * so a subclass overrides only the pairs it needs, and the outcome of any other call is dropped
 * without notice. clientData is set once at construction and lets a single handler object tell its
 * calls apart.
 */
package unnamed;

/**
 *  LicensingCallback class
 *  Callback class for Licensing
 *  implementation of the methods are provided 
 *  in the sub class of this code
 */
public abstract class LicensingCallback {
    /**
     * A value kept for the subclass's own use; in this class nothing reads it except the getter.
     */
    public Object clientData;

    public LicensingCallback(Object clientData) {
        this.clientData = clientData;
    }

    /**
     * Leaves clientData null, so getClientData returns null for callbacks built this way.
     */
    public LicensingCallback() {
        this.clientData = null;
    }

    public Object getClientData() {
        return clientData;
    }

    /**
     * Each handler name is receiveResult or receiveError followed by the operation name exactly as
     * spelled in LicensingRemote, lower-case first letter included.
     */
    public void receiveResultcanConnectToServerActivationServer(CanConnectToServerActivationServerResponse result) {
    }

    public void receiveErrorcanConnectToServerActivationServer(java.lang.Exception e) {
    }

    public void receiveResultcreateForceReturnPin(CreateForceReturnPinResponse result) {
    }

    public void receiveErrorcreateForceReturnPin(java.lang.Exception e) {
    }

    public void receiveResultupdateRegisteredUserInformation(UpdateRegisteredUserInformationResponse result) {
    }

    public void receiveErrorupdateRegisteredUserInformation(java.lang.Exception e) {
    }

    public void receiveResultdeactivateServer(DeactivateServerResponse result) {
    }

    public void receiveErrordeactivateServer(java.lang.Exception e) {
    }

    public void receiveResultdeactivate(DeactivateResponse result) {
    }

    public void receiveErrordeactivate(java.lang.Exception e) {
    }

    /**
     * The type ends in Result rather than Response, which matches what
     * getServerActivationsRemaining returns.
     */
    public void receiveResultgetServerActivationsRemaining(GetServerActivationsRemainingResult result) {
    }

    public void receiveErrorgetServerActivationsRemaining(java.lang.Exception e) {
    }

    public void receiveResultsendEntitlementEmail(SendEntitlementEmailResponse result) {
    }

    public void receiveErrorsendEntitlementEmail(java.lang.Exception e) {
    }

    /**
     * Takes ActivationResponse, the type that createPurchasedEntitlement returns, rather than a
     * type named after the operation.
     */
    public void receiveResultcreatePurchasedEntitlement(ActivationResponse result) {
    }

    public void receiveErrorcreatePurchasedEntitlement(java.lang.Exception e) {
    }

    public void receiveResultgetAllSoldToOrganizations(GetAllSoldToOrganizationsResponse result) {
    }

    public void receiveErrorgetAllSoldToOrganizations(java.lang.Exception e) {
    }

    public void receiveResultsetCurrentBuild(SetCurrentBuildResponse result) {
    }

    public void receiveErrorsetCurrentBuild(java.lang.Exception e) {
    }

    public void receiveResultcanConnectToActivationServer(CanConnectToActivationServerResponse result) {
    }

    public void receiveErrorcanConnectToActivationServer(java.lang.Exception e) {
    }

    /**
     * Handles getEntitlementLicenseModelForActID, whose response type has no Get prefix.
     */
    public void receiveResultgetEntitlementLicenseModelForActID(EntitlementLicenseModelResponse result) {
    }

    public void receiveErrorgetEntitlementLicenseModelForActID(java.lang.Exception e) {
    }

    public void receiveResultrepair(RepairResponse result) {
    }

    public void receiveErrorrepair(java.lang.Exception e) {
    }

    /**
     * The lower-case "a" in forActivationID is part of the operation name; it has to stay so that
     * this pair lines up with LicensingRemote.
     */
    public void receiveResultgetProductInfoForactivationID(GetProductInfoForActivationIDResponse result) {
    }

    public void receiveErrorgetProductInfoForactivationID(java.lang.Exception e) {
    }

    public void receiveResultupdateContactInformation(
        UpdateContactInformationResponse result) {
    }

    public void receiveErrorupdateContactInformation(java.lang.Exception e) {
    }

    public void receiveResultrepairServer(RepairServerResponse result) {
    }

    public void receiveErrorrepairServer(java.lang.Exception e) {
    }

    public void receiveResultstoreForceReturnXml(StoreForceReturnXmlResponse result) {
    }

    public void receiveErrorstoreForceReturnXml(java.lang.Exception e) {
    }

    public void receiveResultactivateServer(ActivateServerResponse result) {
    }

    public void receiveErroractivateServer(java.lang.Exception e) {
    }

    public void receiveResultgetLicenseDetailsInformation(LicenseDetailsInformationResponse result) {
    }

    public void receiveErrorgetLicenseDetailsInformation(java.lang.Exception e) {
    }

    public void receiveResultgetProductNameAndVersionFromActID(GetProductNameAndVersionFromActIDResponse result) {
    }

    public void receiveErrorgetProductNameAndVersionFromActID(
        java.lang.Exception e) {
    }

    public void receiveResulthasActivationIdBeenActivated(HasActivationIdBeenActivatedResponse result) {
    }

    /**
     * Error handlers take java.lang.Exception, the widest checked type, so an override has to
     * inspect the exception to tell one kind of failure from another.
     */
    public void receiveErrorhasActivationIdBeenActivated(java.lang.Exception e) {
    }

    public void receiveResultgetActivatorInfo(GetActivatorInfoResponse result) {
    }

    public void receiveErrorgetActivatorInfo(java.lang.Exception e) {
    }

    public void receiveResultisForceReturnEligibleForActivationId(IsForceReturnEligibleForActivationIdResponse result) {
    }

    public void receiveErrorisForceReturnEligibleForActivationId(
        java.lang.Exception e) {
    }

    public void receiveResultgetRegisteredUserInfo(RegisteredUserInfoResponse result) {
    }

    public void receiveErrorgetRegisteredUserInfo(java.lang.Exception e) {
    }

    public void receiveResultgetLicenseInformation(GetLicenseInformationResponse result) {
    }

    public void receiveErrorgetLicenseInformation(java.lang.Exception e) {
    }

    public void receiveResultcreateDemoEntitlement(CreateDemoEntitlementResponse result) {
    }

    public void receiveErrorcreateDemoEntitlement(java.lang.Exception e) {
    }

    public void receiveResultgetDemoProduct(GetDemoProductResponse result) {
    }

    public void receiveErrorgetDemoProduct(java.lang.Exception e) {
    }

    public void receiveResultdoesProductSKUExist(DoesProductSKUExistResponse result) {
    }

    public void receiveErrordoesProductSKUExist(java.lang.Exception e) {
    }

    public void receiveResultmimicForceReturn(MimicForceReturnResponse result) {
    }

    public void receiveErrormimicForceReturn(java.lang.Exception e) {
    }

    public void receiveResultrecoverActivationId(RecoverActivationIdResponse result) {
    }

    public void receiveErrorrecoverActivationId(java.lang.Exception e) {
    }

    public void receiveResultgetProductNames(GetProductNamesResponse result) {
    }

    public void receiveErrorgetProductNames(java.lang.Exception e) {
    }

    /**
     * Handles activate, whose request type is ActivateRequest; the handler sees only the
     * ActivateResponse, not the request.
     */
    public void receiveResultactivate(ActivateResponse result) {
    }

    public void receiveErroractivate(java.lang.Exception e) {
    }

    public void receiveResultgetContactInfo(GetContactInfoResponse result) {
    }

    public void receiveErrorgetContactInfo(java.lang.Exception e) {
    }

    public void receiveResultisActivationIdActivatedOnMachines(IsActivationIdActivatedOnMachinesResponse result) {
    }

    public void receiveErrorisActivationIdActivatedOnMachines(
        java.lang.Exception e) {
    }

    public void receiveResultsendEntitlementEmailFromSalesTool(SendEntitlementEmailFromSalesToolResponse result) {
    }

    public void receiveErrorsendEntitlementEmailFromSalesTool(
        java.lang.Exception e) {
    }

    public void receiveResultisValidForceReturnPin(IsValidForceReturnPinResponse result) {
    }

    public void receiveErrorisValidForceReturnPin(java.lang.Exception e) {
    }

    public void receiveResultconvertPASEntitlement(ConvertPASEntitlementResponse result) {
    }

    public void receiveErrorconvertPASEntitlement(java.lang.Exception e) {
    }

    public void receiveResultgenerateEntitlement(GenerateEntitlementResponse result) {
    }

    public void receiveErrorgenerateEntitlement(java.lang.Exception e) {
    }

    /**
     * Handlers get the result as it is passed in. This class adds no null check, so an override
     * that reads fields of result must allow for null if the caller can pass it.
     */
    public void receiveResultgetProductVersionForProductName(GetProductVersionForProductNameResponse result) {
    }

    public void receiveErrorgetProductVersionForProductName(
        java.lang.Exception e) {
    }
}
