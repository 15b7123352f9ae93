package unnamed;

/**
 *  LicensingCallback class
 *  Callback class for Licensing
 *  implementation of the methods are provided 
 *  in the sub class of this code
 */
public abstract class LicensingCallback {
    /**
     * Any object the caller wants back when a result or error arrives. It is public and mutable,
     * so a handler reads whatever value it holds at call time.
     */
    public Object clientData;

    /**
     * The data is stored as given, with no copy and no null check.
     */
    public LicensingCallback(Object clientData) {
        this.clientData = clientData;
    }

    /**
     * clientData stays null, so handlers must not dereference getClientData without checking it.
     */
    public LicensingCallback() {
        this.clientData = null;
    }

    /**
     * Returns the same reference that was passed to the constructor, or whatever value was
     * assigned to the public field afterwards.
     */
    public Object getClientData() {
        return clientData;
    }

    /**
     * Every handler in this class has an empty body. A subclass overrides only the operations it
     * starts, and any result or error it does not override is dropped without notice.
     */
    public void receiveResultcanConnectToServerActivationServer(CanConnectToServerActivationServerResponse param0) {
    }

    /**
     * Error handlers receive the failure as a plain Exception. The default body ignores it, so an
     * unoverridden error leaves the caller with no signal at all.
     */
    public void receiveErrorcanConnectToServerActivationServer(java.lang.Exception e) {
    }

    public void receiveResultcreateForceReturnPin(CreateForceReturnPinResponse param0) {
    }

    public void receiveErrorcreateForceReturnPin(java.lang.Exception e) {
    }

    public void receiveResultupdateRegisteredUserInformation(UpdateRegisteredUserInformationResponse param0) {
    }

    public void receiveErrorupdateRegisteredUserInformation(java.lang.Exception e) {
    }

    public void receiveResultdeactivateServer(DeactivateServerResponse param0) {
    }

    public void receiveErrordeactivateServer(java.lang.Exception e) {
    }

    public void receiveResultdeactivate(DeactivateResponse param0) {
    }

    public void receiveErrordeactivate(java.lang.Exception e) {
    }

    /**
     * The parameter type ends in Result, matching the return type of getServerActivationsRemaining
     * on LicensingRemote.
     */
    public void receiveResultgetServerActivationsRemaining(GetServerActivationsRemainingResult param0) {
    }

    public void receiveErrorgetServerActivationsRemaining(java.lang.Exception e) {
    }

    public void receiveResultsendEntitlementEmail(SendEntitlementEmailResponse param0) {
    }

    public void receiveErrorsendEntitlementEmail(java.lang.Exception e) {
    }

    /**
     * This handler takes ActivationResponse because createPurchasedEntitlement returns that shared
     * type.
     */
    public void receiveResultcreatePurchasedEntitlement(ActivationResponse param0) {
    }

    public void receiveErrorcreatePurchasedEntitlement(java.lang.Exception e) {
    }

    public void receiveResultgetAllSoldToOrganizations(GetAllSoldToOrganizationsResponse param0) {
    }

    public void receiveErrorgetAllSoldToOrganizations(java.lang.Exception e) {
    }

    public void receiveResultsetCurrentBuild(SetCurrentBuildResponse param0) {
    }

    public void receiveErrorsetCurrentBuild(java.lang.Exception e) {
    }

    public void receiveResultcanConnectToActivationServer(CanConnectToActivationServerResponse param0) {
    }

    public void receiveErrorcanConnectToActivationServer(java.lang.Exception e) {
    }

    public void receiveResultgetEntitlementLicenseModelForActID(EntitlementLicenseModelResponse param0) {
    }

    public void receiveErrorgetEntitlementLicenseModelForActID(java.lang.Exception e) {
    }

    public void receiveResultrepair(RepairResponse param0) {
    }

    public void receiveErrorrepair(java.lang.Exception e) {
    }

    /**
     * The "Foractivation" spelling must match the operation name exactly, so an override spelled
     * differently simply adds a new method and is never called.
     */
    public void receiveResultgetProductInfoForactivationID(GetProductInfoForActivationIDResponse param0) {
    }

    public void receiveErrorgetProductInfoForactivationID(java.lang.Exception e) {
    }

    public void receiveResultupdateContactInformation(
        UpdateContactInformationResponse param0) {
    }

    public void receiveErrorupdateContactInformation(java.lang.Exception e) {
    }

    public void receiveResultrepairServer(RepairServerResponse param0) {
    }

    public void receiveErrorrepairServer(java.lang.Exception e) {
    }

    public void receiveResultstoreForceReturnXml(StoreForceReturnXmlResponse param0) {
    }

    public void receiveErrorstoreForceReturnXml(java.lang.Exception e) {
    }

    public void receiveResultactivateServer(ActivateServerResponse param0) {
    }

    public void receiveErroractivateServer(java.lang.Exception e) {
    }

    public void receiveResultgetLicenseDetailsInformation(LicenseDetailsInformationResponse param0) {
    }

    public void receiveErrorgetLicenseDetailsInformation(java.lang.Exception e) {
    }

    public void receiveResultgetProductNameAndVersionFromActID(GetProductNameAndVersionFromActIDResponse param0) {
    }

    public void receiveErrorgetProductNameAndVersionFromActID(
        java.lang.Exception e) {
    }

    public void receiveResulthasActivationIdBeenActivated(HasActivationIdBeenActivatedResponse param0) {
    }

    public void receiveErrorhasActivationIdBeenActivated(java.lang.Exception e) {
    }

    public void receiveResultgetActivatorInfo(GetActivatorInfoResponse param0) {
    }

    public void receiveErrorgetActivatorInfo(java.lang.Exception e) {
    }

    public void receiveResultisForceReturnEligibleForActivationId(IsForceReturnEligibleForActivationIdResponse param0) {
    }

    public void receiveErrorisForceReturnEligibleForActivationId(
        java.lang.Exception e) {
    }

    public void receiveResultgetRegisteredUserInfo(RegisteredUserInfoResponse param0) {
    }

    public void receiveErrorgetRegisteredUserInfo(java.lang.Exception e) {
    }

    public void receiveResultgetLicenseInformation(GetLicenseInformationResponse param0) {
    }

    public void receiveErrorgetLicenseInformation(java.lang.Exception e) {
    }

    public void receiveResultcreateDemoEntitlement(CreateDemoEntitlementResponse param0) {
    }

    public void receiveErrorcreateDemoEntitlement(java.lang.Exception e) {
    }

    public void receiveResultgetDemoProduct(GetDemoProductResponse param0) {
    }

    public void receiveErrorgetDemoProduct(java.lang.Exception e) {
    }

    public void receiveResultdoesProductSKUExist(DoesProductSKUExistResponse param0) {
    }

    public void receiveErrordoesProductSKUExist(java.lang.Exception e) {
    }

    public void receiveResultmimicForceReturn(MimicForceReturnResponse param0) {
    }

    public void receiveErrormimicForceReturn(java.lang.Exception e) {
    }

    public void receiveResultrecoverActivationId(RecoverActivationIdResponse param0) {
    }

    public void receiveErrorrecoverActivationId(java.lang.Exception e) {
    }

    public void receiveResultgetProductNames(GetProductNamesResponse param0) {
    }

    public void receiveErrorgetProductNames(java.lang.Exception e) {
    }

    public void receiveResultactivate(ActivateResponse param0) {
    }

    public void receiveErroractivate(java.lang.Exception e) {
    }

    public void receiveResultgetContactInfo(GetContactInfoResponse param0) {
    }

    public void receiveErrorgetContactInfo(java.lang.Exception e) {
    }

    public void receiveResultisActivationIdActivatedOnMachines(IsActivationIdActivatedOnMachinesResponse param0) {
    }

    public void receiveErrorisActivationIdActivatedOnMachines(
        java.lang.Exception e) {
    }

    public void receiveResultsendEntitlementEmailFromSalesTool(SendEntitlementEmailFromSalesToolResponse param0) {
    }

    public void receiveErrorsendEntitlementEmailFromSalesTool(
        java.lang.Exception e) {
    }

    public void receiveResultisValidForceReturnPin(IsValidForceReturnPinResponse param0) {
    }

    public void receiveErrorisValidForceReturnPin(java.lang.Exception e) {
    }

    public void receiveResultconvertPASEntitlement(ConvertPASEntitlementResponse param0) {
    }

    public void receiveErrorconvertPASEntitlement(java.lang.Exception e) {
    }

    public void receiveResultgenerateEntitlement(GenerateEntitlementResponse param0) {
    }

    public void receiveErrorgenerateEntitlement(java.lang.Exception e) {
    }

    public void receiveResultgetProductVersionForProductName(GetProductVersionForProductNameResponse param0) {
    }

    public void receiveErrorgetProductVersionForProductName(
        java.lang.Exception e) {
    }
}
