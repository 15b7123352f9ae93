/*
 * Defines a callback base for asynchronous license operations, with one receiveResult method and
 * one receiveError method per operation. The result parameter types match the return types of the
 * synchronous methods in LicenseService, and each start method there takes an instance of this
 * class. Every handler has an empty body and the class declares no abstract methods. A subclass
 * therefore overrides only the handlers it needs, and anything it leaves alone is silently
 * dropped.
 */
package unnamed;

public abstract class LicenseCallback  {
	/**
	 * Public and not final, so any code holding the callback can replace this value after
	 * construction, and getClientData returns whatever is stored at the time of the call.
	 */
	public Object clientData;
	/**
	 * Stores the given reference as is, with no copy or null check, so the caller can attach any
	 * context object, including null.
	 */
	public LicenseCallback(Object clientData) {
	   this.clientData = clientData;

	}

	/**
	 * Leaves clientData null, so getClientData returns null unless the field is assigned later.
	 */
	public LicenseCallback() {
	   this.clientData = null;
	}

	public Object getClientData() {
	   return clientData;
	}

	/**
	 * Receives the same response type that the synchronous getServedLicenseUserForUserName
	 * returns. The empty default means a subclass that does not override this loses the response
	 * without any sign.
	 */
	public void receiveResultgetServedLicenseUserForUserName(
		ServedLicenseUserForUserNameResponse result
		) {

	}

	/**
	 * Error handlers take a plain Exception rather than RemoteException. Because this default is
	 * empty, a subclass that overrides only the result handler will never see failures for this
	 * operation.
	 */
	public void receiveErrorgetServedLicenseUserForUserName(Exception e) {
	}

	public void receiveResultgetFulfillmentIDForUserAndFeature(
		GetFulfillmentIDForUserAndFeatureResponse result
		) {

	}

	public void receiveErrorgetFulfillmentIDForUserAndFeature(Exception e) {
	}

	public void receiveResultsetDefaultUserPermissions(
		SetDefaultUserPermissionsResponse result
		) {

	}

	public void receiveErrorsetDefaultUserPermissions(Exception e) {
	}

	public void receiveResultcanConnectToServer(
		CanConnectToServerResponse result
		) {

	}

	public void receiveErrorcanConnectToServer(Exception e) {
	}

	public void receiveResulthasUserRegistered(
		HasUserRegisteredResponse result
		) {

	}

	public void receiveErrorhasUserRegistered(Exception e) {
	}

	public void receiveResultcheckIn(
		CheckInResponse result
		) {

	}

	public void receiveErrorcheckIn(Exception e) {
	}

	public void receiveResultgetAllServedLicenses(
		GetAllServedLicensesResponse result
		) {

	}

	public void receiveErrorgetAllServedLicenses(Exception e) {
	}

	public void receiveResultgetNewServedLicenseUser(
		GetNewServedLicenseUserResponse result
		) {

	}

	public void receiveErrorgetNewServedLicenseUser(Exception e) {
	}

	public void receiveResultreturnBorrow(
		ReturnBorrowResponse result
		) {

	}

	public void receiveErrorreturnBorrow(Exception e) {
	}

	public void receiveResultcanUserBorrowFeature(
		CanUserBorrowFeatureResponse result
		) {

	}

	public void receiveErrorcanUserBorrowFeature(Exception e) {
	}

	public void receiveResultaddServedLicenseUser(
		AddServedLicenseUserResponse result
		) {

	}

	public void receiveErroraddServedLicenseUser(Exception e) {
	}

	public void receiveResulthasUserCheckedOutOrBorrowed(
		HasUserCheckedOutOrBorrowedResponse result
		) {

	}

	public void receiveErrorhasUserCheckedOutOrBorrowed(Exception e) {
	}

	/**
	 * The request for this operation is typed ServedLicenseRecordsRequest on the service side, but
	 * the result still uses the operation-named GetServedLicenseRecordsForFeatureNameResponse
	 * type.
	 */
	public void receiveResultgetServedLicenseRecordsForFeatureName(
		GetServedLicenseRecordsForFeatureNameResponse result
		) {

	}

	public void receiveErrorgetServedLicenseRecordsForFeatureName(Exception e) {
	}

	public void receiveResultdeleteServedLicenseUser(
		DeleteServedLicenseUserResponse result
		) {

	}

	public void receiveErrordeleteServedLicenseUser(Exception e) {
	}

	public void receiveResultgetAllServedLicenseUsers(
		GetAllServedLicenseUsersResponse result
		) {

	}

	public void receiveErrorgetAllServedLicenseUsers(Exception e) {
	}

	public void receiveResultsaveAllServedLicenses(
		SaveAllServedLicensesResponse result
		) {

	}

	public void receiveErrorsaveAllServedLicenses(Exception e) {
	}

	public void receiveResultupdateServedLicenseUser(
		UpdateServedLicenseUserResponse result
		) {

	}

	public void receiveErrorupdateServedLicenseUser(Exception e) {
	}

	public void receiveResultgetDefaultUserPermissions(
		GetDefaultUserPermissionsResponse result
		) {

	}

	public void receiveErrorgetDefaultUserPermissions(Exception e) {
	}

	/**
	 * Pairs with the service's addFeature, whose request type is FeatureRequest; only the response
	 * type follows the operation name.
	 */
	public void receiveResultaddFeature(
		AddFeatureResponse result
		) {

	}

	public void receiveErroraddFeature(Exception e) {
	}

	public void receiveResultisUserNameInUse(
		IsUserNameInUseResponse result
		) {

	}

	public void receiveErrorisUserNameInUse(Exception e) {
	}

	public void receiveResultlicenseDataFileExists(
		LicenseDataFileExistsResponse result
		) {

	}

	public void receiveErrorlicenseDataFileExists(Exception e) {
	}

	public void receiveResultcheckOut(
		CheckOutResponse result
		) {

	}

	public void receiveErrorcheckOut(Exception e) {
	}

	public void receiveResultgetDaysUserCanBorrowFeature(
		GetDaysUserCanBorrowFeatureResponse result
		) {

	}

	public void receiveErrorgetDaysUserCanBorrowFeature(Exception e) {
	}

	public void receiveResultborrow(
		BorrowResponse result
		) {

	}

	public void receiveErrorborrow(Exception e) {
	}

	public void receiveResultsynchronizeUsersTableForFeature(
		SynchronizeUsersTableForFeatureResponse result
		) {

	}

	public void receiveErrorsynchronizeUsersTableForFeature(Exception e) {
	}

	/**
	 * Like every handler above, this pair is independent of the others, so overriding one
	 * operation's handlers has no effect on how any other operation's results or errors are
	 * handled.
	 */
	public void receiveResultcanUserCheckOutFeature(
		CanUserCheckOutFeatureResponse result
		) {

	}

	public void receiveErrorcanUserCheckOutFeature(Exception e) {
	}

}
