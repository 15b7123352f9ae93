/*
 * Declares a set of license-management operations, each offered in two forms. The first form takes
 * a request object and blocks until it returns that operation's response type. The second form,
 * named start plus the operation name, returns void and takes the same request along with a
 * LicenseCallback. That callback has a receiveResult handler taking the same response type and a
 * receiveError handler taking an Exception. Every method in both forms declares
 * java.rmi.RemoteException, the standard checked exception for a failed remote call.
 */
package unnamed;

public interface LicenseService {

	/**
	 * Breaks the usual naming pattern: the response type is ServedLicenseUserForUserNameResponse,
	 * without the Get prefix that the request type carries.
	 */
	public ServedLicenseUserForUserNameResponse getServedLicenseUserForUserName(GetServedLicenseUserForUserName request) throws java.rmi.RemoteException;

	/**
	 * Returns nothing, so the outcome can only reach the caller through the callback's matching
	 * handler pair. It still declares RemoteException, so callers must handle a thrown failure in
	 * addition to whatever the callback's error handler receives.
	 */
	public void startgetServedLicenseUserForUserName(GetServedLicenseUserForUserName request, LicenseCallback callback) throws java.rmi.RemoteException;

	public GetFulfillmentIDForUserAndFeatureResponse getFulfillmentIDForUserAndFeature(GetFulfillmentIDForUserAndFeature request) throws java.rmi.RemoteException;

	public void startgetFulfillmentIDForUserAndFeature(GetFulfillmentIDForUserAndFeature request, LicenseCallback callback) throws java.rmi.RemoteException;

	public SetDefaultUserPermissionsResponse setDefaultUserPermissions(SetDefaultUserPermissions request) throws java.rmi.RemoteException;

	public void startsetDefaultUserPermissions(SetDefaultUserPermissions request, LicenseCallback callback) throws java.rmi.RemoteException;

	public CanConnectToServerResponse canConnectToServer(CanConnectToServer request) throws java.rmi.RemoteException;

	public void startcanConnectToServer(CanConnectToServer request, LicenseCallback callback) throws java.rmi.RemoteException;

	public HasUserRegisteredResponse hasUserRegistered(HasUserRegistered request) throws java.rmi.RemoteException;

	public void starthasUserRegistered(HasUserRegistered request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * Has the same request-to-response shape as the other operations. The interface defines no
	 * ordering between checkIn, checkOut, borrow and returnBorrow, so any required sequence is
	 * left to the implementation.
	 */
	public CheckInResponse checkIn(CheckIn request) throws java.rmi.RemoteException;

	public void startcheckIn(CheckIn request, LicenseCallback callback) throws java.rmi.RemoteException;

	public GetAllServedLicensesResponse getAllServedLicenses(GetAllServedLicenses request) throws java.rmi.RemoteException;

	public void startgetAllServedLicenses(GetAllServedLicenses request, LicenseCallback callback) throws java.rmi.RemoteException;

	public GetNewServedLicenseUserResponse getNewServedLicenseUser(GetNewServedLicenseUser request) throws java.rmi.RemoteException;

	public void startgetNewServedLicenseUser(GetNewServedLicenseUser request, LicenseCallback callback) throws java.rmi.RemoteException;

	public ReturnBorrowResponse returnBorrow(ReturnBorrow request) throws java.rmi.RemoteException;

	public void startreturnBorrow(ReturnBorrow request, LicenseCallback callback) throws java.rmi.RemoteException;

	public CanUserBorrowFeatureResponse canUserBorrowFeature(CanUserBorrowFeature request) throws java.rmi.RemoteException;

	public void startcanUserBorrowFeature(CanUserBorrowFeature request, LicenseCallback callback) throws java.rmi.RemoteException;

	public AddServedLicenseUserResponse addServedLicenseUser(AddServedLicenseUser request) throws java.rmi.RemoteException;

	public void startaddServedLicenseUser(AddServedLicenseUser request, LicenseCallback callback) throws java.rmi.RemoteException;

	public HasUserCheckedOutOrBorrowedResponse hasUserCheckedOutOrBorrowed(HasUserCheckedOutOrBorrowed request) throws java.rmi.RemoteException;

	public void starthasUserCheckedOutOrBorrowed(HasUserCheckedOutOrBorrowed request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * Unlike most operations, the request type here is ServedLicenseRecordsRequest rather than a
	 * class named after the operation. Code that builds requests by operation name must
	 * special-case this method.
	 */
	public GetServedLicenseRecordsForFeatureNameResponse getServedLicenseRecordsForFeatureName(ServedLicenseRecordsRequest request) throws java.rmi.RemoteException;

	/**
	 * Takes the same ServedLicenseRecordsRequest as the blocking form, and its result arrives at
	 * receiveResultgetServedLicenseRecordsForFeatureName.
	 */
	public void startgetServedLicenseRecordsForFeatureName(ServedLicenseRecordsRequest request, LicenseCallback callback) throws java.rmi.RemoteException;

	public DeleteServedLicenseUserResponse deleteServedLicenseUser(DeleteServedLicenseUser request) throws java.rmi.RemoteException;

	public void startdeleteServedLicenseUser(DeleteServedLicenseUser request, LicenseCallback callback) throws java.rmi.RemoteException;

	public GetAllServedLicenseUsersResponse getAllServedLicenseUsers(GetAllServedLicenseUsers request) throws java.rmi.RemoteException;

	public void startgetAllServedLicenseUsers(GetAllServedLicenseUsers request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * Shares the plain pattern with most operations: the request type is SaveAllServedLicenses and
	 * the response type adds Response to that name. Any change to these types must be mirrored in
	 * the matching callback handler.
	 */
	public SaveAllServedLicensesResponse saveAllServedLicenses(SaveAllServedLicenses request) throws java.rmi.RemoteException;

	public void startsaveAllServedLicenses(SaveAllServedLicenses request, LicenseCallback callback) throws java.rmi.RemoteException;

	public UpdateServedLicenseUserResponse updateServedLicenseUser(UpdateServedLicenseUser request) throws java.rmi.RemoteException;

	public void startupdateServedLicenseUser(UpdateServedLicenseUser request, LicenseCallback callback) throws java.rmi.RemoteException;

	public GetDefaultUserPermissionsResponse getDefaultUserPermissions(GetDefaultUserPermissions request) throws java.rmi.RemoteException;

	public void startgetDefaultUserPermissions(GetDefaultUserPermissions request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * The request type is FeatureRequest rather than AddFeature, while the response stays
	 * AddFeatureResponse, so the two names do not line up.
	 */
	public AddFeatureResponse addFeature(FeatureRequest request) throws java.rmi.RemoteException;

	/**
	 * Delivers its response to receiveResultaddFeature on the supplied callback, which by default
	 * does nothing unless overridden.
	 */
	public void startaddFeature(FeatureRequest request, LicenseCallback callback) throws java.rmi.RemoteException;

	public IsUserNameInUseResponse isUserNameInUse(IsUserNameInUse request) throws java.rmi.RemoteException;

	public void startisUserNameInUse(IsUserNameInUse request, LicenseCallback callback) throws java.rmi.RemoteException;

	public LicenseDataFileExistsResponse licenseDataFileExists(LicenseDataFileExists request) throws java.rmi.RemoteException;

	public void startlicenseDataFileExists(LicenseDataFileExists request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * Declared alongside canUserCheckOutFeature, but the interface does not require calling that
	 * check first; the two are separate operations with separate request and response types.
	 */
	public CheckOutResponse checkOut(CheckOut request) throws java.rmi.RemoteException;

	public void startcheckOut(CheckOut request, LicenseCallback callback) throws java.rmi.RemoteException;

	public GetDaysUserCanBorrowFeatureResponse getDaysUserCanBorrowFeature(GetDaysUserCanBorrowFeature request) throws java.rmi.RemoteException;

	public void startgetDaysUserCanBorrowFeature(GetDaysUserCanBorrowFeature request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * Has a matching canUserBorrowFeature, getDaysUserCanBorrowFeature and returnBorrow operation.
	 * As declared, each is independent, with its own request and response pair.
	 */
	public BorrowResponse borrow(Borrow request) throws java.rmi.RemoteException;

	public void startborrow(Borrow request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * Follows the standard naming: a SynchronizeUsersTableForFeature request and a response whose
	 * name adds the Response suffix.
	 */
	public SynchronizeUsersTableForFeatureResponse synchronizeUsersTableForFeature(SynchronizeUsersTableForFeature request) throws java.rmi.RemoteException;

	public void startsynchronizeUsersTableForFeature(SynchronizeUsersTableForFeature request, LicenseCallback callback) throws java.rmi.RemoteException;

	/**
	 * Closes the list of blocking forms, each paired with a start method directly after it. Any
	 * new operation needs a method here, a start method, and a matching result and error handler
	 * pair in LicenseCallback to keep the three consistent.
	 */
	public CanUserCheckOutFeatureResponse canUserCheckOutFeature(CanUserCheckOutFeature request) throws java.rmi.RemoteException;

	/**
	 * Passing a callback that overrides neither canUserCheckOutFeature handler compiles, but both
	 * the result and any reported error are discarded by the empty defaults.
	 */
	public void startcanUserCheckOutFeature(CanUserCheckOutFeature request, LicenseCallback callback) throws java.rmi.RemoteException;

}
