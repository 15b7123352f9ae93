/*
 * Calls the licence tracker web service through an Axis2 service client, offering each operation
 * in a blocking form and a callback form. The constructor builds one service client for one
 * endpoint and stores it in the _serviceClient field inherited from Stub, and every call then uses
 * that client. Each blocking method passes three things to the private send helper: its operation
 * name, its request bean and its expected response class. Each start method wraps the matching
 * blocking method in a Callable and pairs it with the callback's result and error methods for that
 * operation. The stub keeps no other state of its own, so it needs no order of calls once it is
 * built.
 */
package unnamed;

import java.rmi.RemoteException;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Stub;
import org.apache.axis2.databinding.ADBBean;

/**
 * Client of the served licence tracker service, over the send path of LicensingServiceStub.
 */
public class LicensingServiceStub2 extends Stub implements LicenseService {

    /**
     * If building the client fails, AxisFault leaves the constructor and no stub object is
     * produced. The endpoint URL goes to LicensingServiceStub.createServiceClient exactly as
     * given.
     */
    public LicensingServiceStub2(String endpointUrl) throws AxisFault {
        // _serviceClient is the protected field of the Axis2 Stub base class. Every send below
        // passes this same client, so all operations of one instance share one endpoint.
        _serviceClient = LicensingServiceStub.createServiceClient(endpointUrl);
    }

    /**
     * The helper is generic over the response type, so each blocking method gets its own response
     * class back with no cast at the call site. Every call site passes an operation string equal
     * to its own method name. Renaming a method therefore does not change the name that is sent
     * unless the string is changed too.
     */
    private <T> T send(String operation, ADBBean request, Class<T> responseType) throws RemoteException {
        // The wrapped call can only raise a RemoteException or an unchecked exception, since that
        // is all this method declares. AxisFault is a subclass of RemoteException.
        return LicensingServiceStub.send(_serviceClient, operation, request, responseType);
    }

    /**
     * The method is static because it reads no instance state. The argument types line up: the
     * result consumer takes the Callable's T, and the error consumer is typed Exception because
     * Callable.call may throw any Exception, not only RemoteException.
     */
    private static <T> void start(Callable<T> call, Consumer<T> result, Consumer<Exception> error) {
        // This class sets no thread or timing for the call and leaves that to
        // LicensingServiceStub.start.
        LicensingServiceStub.start(call, result, error);
    }

    // One line per operation: the blocking form, then its start form.
    public ServedLicenseUserForUserNameResponse getServedLicenseUserForUserName(GetServedLicenseUserForUserName request) throws RemoteException { return send("getServedLicenseUserForUserName", request, ServedLicenseUserForUserNameResponse.class); }
    /**
     * Each start method builds a lambda over the blocking method plus two method references bound
     * to callback. They are bound here, so a null callback throws NullPointerException at once,
     * before start is reached. The lambda captures the request reference, not a copy of the
     * object.
     */
    public void startgetServedLicenseUserForUserName(GetServedLicenseUserForUserName request, LicenseCallback callback) { start(() -> getServedLicenseUserForUserName(request), callback::receiveResultgetServedLicenseUserForUserName, callback::receiveErrorgetServedLicenseUserForUserName); }
    /**
     * Like every blocking method here, it returns whatever the shared send path yields, typed as
     * the named response class. Any RemoteException reaches the caller unchanged.
     */
    public GetFulfillmentIDForUserAndFeatureResponse getFulfillmentIDForUserAndFeature(GetFulfillmentIDForUserAndFeature request) throws RemoteException { return send("getFulfillmentIDForUserAndFeature", request, GetFulfillmentIDForUserAndFeatureResponse.class); }
    public void startgetFulfillmentIDForUserAndFeature(GetFulfillmentIDForUserAndFeature request, LicenseCallback callback) { start(() -> getFulfillmentIDForUserAndFeature(request), callback::receiveResultgetFulfillmentIDForUserAndFeature, callback::receiveErrorgetFulfillmentIDForUserAndFeature); }
    public SetDefaultUserPermissionsResponse setDefaultUserPermissions(SetDefaultUserPermissions request) throws RemoteException { return send("setDefaultUserPermissions", request, SetDefaultUserPermissionsResponse.class); }
    public void startsetDefaultUserPermissions(SetDefaultUserPermissions request, LicenseCallback callback) { start(() -> setDefaultUserPermissions(request), callback::receiveResultsetDefaultUserPermissions, callback::receiveErrorsetDefaultUserPermissions); }
    public CanConnectToServerResponse canConnectToServer(CanConnectToServer request) throws RemoteException { return send("canConnectToServer", request, CanConnectToServerResponse.class); }
    public void startcanConnectToServer(CanConnectToServer request, LicenseCallback callback) { start(() -> canConnectToServer(request), callback::receiveResultcanConnectToServer, callback::receiveErrorcanConnectToServer); }
    public HasUserRegisteredResponse hasUserRegistered(HasUserRegistered request) throws RemoteException { return send("hasUserRegistered", request, HasUserRegisteredResponse.class); }
    public void starthasUserRegistered(HasUserRegistered request, LicenseCallback callback) { start(() -> hasUserRegistered(request), callback::receiveResulthasUserRegistered, callback::receiveErrorhasUserRegistered); }
    /**
     * A blocking call, so the calling thread waits for the checkIn reply or the exception.
     */
    public CheckInResponse checkIn(CheckIn request) throws RemoteException { return send("checkIn", request, CheckInResponse.class); }
    /**
     * The error method receives an Exception, not only a RemoteException, because that is the type
     * start hands on.
     */
    public void startcheckIn(CheckIn request, LicenseCallback callback) { start(() -> checkIn(request), callback::receiveResultcheckIn, callback::receiveErrorcheckIn); }
    public GetAllServedLicensesResponse getAllServedLicenses(GetAllServedLicenses request) throws RemoteException { return send("getAllServedLicenses", request, GetAllServedLicensesResponse.class); }
    public void startgetAllServedLicenses(GetAllServedLicenses request, LicenseCallback callback) { start(() -> getAllServedLicenses(request), callback::receiveResultgetAllServedLicenses, callback::receiveErrorgetAllServedLicenses); }
    public GetNewServedLicenseUserResponse getNewServedLicenseUser(GetNewServedLicenseUser request) throws RemoteException { return send("getNewServedLicenseUser", request, GetNewServedLicenseUserResponse.class); }
    public void startgetNewServedLicenseUser(GetNewServedLicenseUser request, LicenseCallback callback) { start(() -> getNewServedLicenseUser(request), callback::receiveResultgetNewServedLicenseUser, callback::receiveErrorgetNewServedLicenseUser); }
    public ReturnBorrowResponse returnBorrow(ReturnBorrow request) throws RemoteException { return send("returnBorrow", request, ReturnBorrowResponse.class); }
    public void startreturnBorrow(ReturnBorrow request, LicenseCallback callback) { start(() -> returnBorrow(request), callback::receiveResultreturnBorrow, callback::receiveErrorreturnBorrow); }
    public CanUserBorrowFeatureResponse canUserBorrowFeature(CanUserBorrowFeature request) throws RemoteException { return send("canUserBorrowFeature", request, CanUserBorrowFeatureResponse.class); }
    public void startcanUserBorrowFeature(CanUserBorrowFeature request, LicenseCallback callback) { start(() -> canUserBorrowFeature(request), callback::receiveResultcanUserBorrowFeature, callback::receiveErrorcanUserBorrowFeature); }
    public AddServedLicenseUserResponse addServedLicenseUser(AddServedLicenseUser request) throws RemoteException { return send("addServedLicenseUser", request, AddServedLicenseUserResponse.class); }
    public void startaddServedLicenseUser(AddServedLicenseUser request, LicenseCallback callback) { start(() -> addServedLicenseUser(request), callback::receiveResultaddServedLicenseUser, callback::receiveErroraddServedLicenseUser); }
    public HasUserCheckedOutOrBorrowedResponse hasUserCheckedOutOrBorrowed(HasUserCheckedOutOrBorrowed request) throws RemoteException { return send("hasUserCheckedOutOrBorrowed", request, HasUserCheckedOutOrBorrowedResponse.class); }
    public void starthasUserCheckedOutOrBorrowed(HasUserCheckedOutOrBorrowed request, LicenseCallback callback) { start(() -> hasUserCheckedOutOrBorrowed(request), callback::receiveResulthasUserCheckedOutOrBorrowed, callback::receiveErrorhasUserCheckedOutOrBorrowed); }
    /**
     * Here the request class is ServedLicenseRecordsRequest, which is not named after the
     * operation. Only the operation string and the response class tie it to
     * getServedLicenseRecordsForFeatureName, so both must change together.
     */
    public GetServedLicenseRecordsForFeatureNameResponse getServedLicenseRecordsForFeatureName(ServedLicenseRecordsRequest request) throws RemoteException { return send("getServedLicenseRecordsForFeatureName", request, GetServedLicenseRecordsForFeatureNameResponse.class); }
    public void startgetServedLicenseRecordsForFeatureName(ServedLicenseRecordsRequest request, LicenseCallback callback) { start(() -> getServedLicenseRecordsForFeatureName(request), callback::receiveResultgetServedLicenseRecordsForFeatureName, callback::receiveErrorgetServedLicenseRecordsForFeatureName); }
    public DeleteServedLicenseUserResponse deleteServedLicenseUser(DeleteServedLicenseUser request) throws RemoteException { return send("deleteServedLicenseUser", request, DeleteServedLicenseUserResponse.class); }
    public void startdeleteServedLicenseUser(DeleteServedLicenseUser request, LicenseCallback callback) { start(() -> deleteServedLicenseUser(request), callback::receiveResultdeleteServedLicenseUser, callback::receiveErrordeleteServedLicenseUser); }
    public GetAllServedLicenseUsersResponse getAllServedLicenseUsers(GetAllServedLicenseUsers request) throws RemoteException { return send("getAllServedLicenseUsers", request, GetAllServedLicenseUsersResponse.class); }
    public void startgetAllServedLicenseUsers(GetAllServedLicenseUsers request, LicenseCallback callback) { start(() -> getAllServedLicenseUsers(request), callback::receiveResultgetAllServedLicenseUsers, callback::receiveErrorgetAllServedLicenseUsers); }
    public SaveAllServedLicensesResponse saveAllServedLicenses(SaveAllServedLicenses request) throws RemoteException { return send("saveAllServedLicenses", request, SaveAllServedLicensesResponse.class); }
    public void startsaveAllServedLicenses(SaveAllServedLicenses request, LicenseCallback callback) { start(() -> saveAllServedLicenses(request), callback::receiveResultsaveAllServedLicenses, callback::receiveErrorsaveAllServedLicenses); }
    public UpdateServedLicenseUserResponse updateServedLicenseUser(UpdateServedLicenseUser request) throws RemoteException { return send("updateServedLicenseUser", request, UpdateServedLicenseUserResponse.class); }
    public void startupdateServedLicenseUser(UpdateServedLicenseUser request, LicenseCallback callback) { start(() -> updateServedLicenseUser(request), callback::receiveResultupdateServedLicenseUser, callback::receiveErrorupdateServedLicenseUser); }
    public GetDefaultUserPermissionsResponse getDefaultUserPermissions(GetDefaultUserPermissions request) throws RemoteException { return send("getDefaultUserPermissions", request, GetDefaultUserPermissionsResponse.class); }
    public void startgetDefaultUserPermissions(GetDefaultUserPermissions request, LicenseCallback callback) { start(() -> getDefaultUserPermissions(request), callback::receiveResultgetDefaultUserPermissions, callback::receiveErrorgetDefaultUserPermissions); }
    /**
     * The request is a FeatureRequest sent under the name addFeature, and AddFeatureResponse is
     * the expected class.
     */
    public AddFeatureResponse addFeature(FeatureRequest request) throws RemoteException { return send("addFeature", request, AddFeatureResponse.class); }
    public void startaddFeature(FeatureRequest request, LicenseCallback callback) { start(() -> addFeature(request), callback::receiveResultaddFeature, callback::receiveErroraddFeature); }
    public IsUserNameInUseResponse isUserNameInUse(IsUserNameInUse request) throws RemoteException { return send("isUserNameInUse", request, IsUserNameInUseResponse.class); }
    public void startisUserNameInUse(IsUserNameInUse request, LicenseCallback callback) { start(() -> isUserNameInUse(request), callback::receiveResultisUserNameInUse, callback::receiveErrorisUserNameInUse); }
    public LicenseDataFileExistsResponse licenseDataFileExists(LicenseDataFileExists request) throws RemoteException { return send("licenseDataFileExists", request, LicenseDataFileExistsResponse.class); }
    public void startlicenseDataFileExists(LicenseDataFileExists request, LicenseCallback callback) { start(() -> licenseDataFileExists(request), callback::receiveResultlicenseDataFileExists, callback::receiveErrorlicenseDataFileExists); }
    /**
     * The request goes out under the name checkOut with the CheckOut bean as given, and
     * CheckOutResponse is the expected type.
     */
    public CheckOutResponse checkOut(CheckOut request) throws RemoteException { return send("checkOut", request, CheckOutResponse.class); }
    public void startcheckOut(CheckOut request, LicenseCallback callback) { start(() -> checkOut(request), callback::receiveResultcheckOut, callback::receiveErrorcheckOut); }
    public GetDaysUserCanBorrowFeatureResponse getDaysUserCanBorrowFeature(GetDaysUserCanBorrowFeature request) throws RemoteException { return send("getDaysUserCanBorrowFeature", request, GetDaysUserCanBorrowFeatureResponse.class); }
    public void startgetDaysUserCanBorrowFeature(GetDaysUserCanBorrowFeature request, LicenseCallback callback) { start(() -> getDaysUserCanBorrowFeature(request), callback::receiveResultgetDaysUserCanBorrowFeature, callback::receiveErrorgetDaysUserCanBorrowFeature); }
    public BorrowResponse borrow(Borrow request) throws RemoteException { return send("borrow", request, BorrowResponse.class); }
    public void startborrow(Borrow request, LicenseCallback callback) { start(() -> borrow(request), callback::receiveResultborrow, callback::receiveErrorborrow); }
    public SynchronizeUsersTableForFeatureResponse synchronizeUsersTableForFeature(SynchronizeUsersTableForFeature request) throws RemoteException { return send("synchronizeUsersTableForFeature", request, SynchronizeUsersTableForFeatureResponse.class); }
    public void startsynchronizeUsersTableForFeature(SynchronizeUsersTableForFeature request, LicenseCallback callback) { start(() -> synchronizeUsersTableForFeature(request), callback::receiveResultsynchronizeUsersTableForFeature, callback::receiveErrorsynchronizeUsersTableForFeature); }
    /**
     * This blocking form is also what the lambda on the next line calls, so both forms share one
     * send path.
     */
    public CanUserCheckOutFeatureResponse canUserCheckOutFeature(CanUserCheckOutFeature request) throws RemoteException { return send("canUserCheckOutFeature", request, CanUserCheckOutFeatureResponse.class); }
    /**
     * To add an operation, add a blocking method and a start method here. LicenseCallback must
     * then offer matching receiveResult and receiveError methods, because these method references
     * must resolve at compile time.
     */
    public void startcanUserCheckOutFeature(CanUserCheckOutFeature request, LicenseCallback callback) { start(() -> canUserCheckOutFeature(request), callback::receiveResultcanUserCheckOutFeature, callback::receiveErrorcanUserCheckOutFeature); }
}
