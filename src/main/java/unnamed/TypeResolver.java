/*
 * Maps an xsi:type name to the bean class that parses it, then hands the reader to
 * BeanSupport.parse with that class. Only the type name picks the class, and the namespace appears
 * solely in the error message. Names are matched exactly and case-sensitively. Several of them
 * differ from their class names, so a bean's class name cannot stand in for its type name.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

import org.apache.axis2.databinding.ADBException;

/**
 * Parses an element whose xsi:type names another type than the one its parser expects, by the
 * type names the beans write.
 */
public class TypeResolver {

    /**
     * Returns whatever BeanSupport.parse builds for the chosen class, typed as Object, so callers
     * must cast the result. Example: typeName "CurrentApplicationBuild" selects AppBuild, while
     * "currentapplicationbuild" matches no case and throws.
     */
    public static Object getTypeObject(String namespaceURI, String typeName, XMLStreamReader reader) throws Exception {
        // A null typeName makes this switch throw NullPointerException before any case is tried.
        Class<?> type = switch (typeName) {
            case "activate" -> ActivateRequest.class;
            case "activateResponse" -> ActivateResponse.class;
            case "createPurchasedEntitlementResponse" -> ActivationResponse.class;
            case "addServedLicenseUserResponse" -> AddServedLicenseUserResponse.class;
            case "checkIn" -> CheckIn.class;
            case "checkInResponse" -> CheckInResponse.class;
            case "doesProductSKUExist" -> DoesProductSKUExist.class;
            case "doesProductSKUExistResponse" -> DoesProductSKUExistResponse.class;
            case "generateEntitlementResponse" -> GenerateEntitlementResponse.class;
            case "getActivatorInfo" -> GetActivatorInfo.class;
            case "getAllSoldToOrganizationsResponse" -> GetAllSoldToOrganizationsResponse.class;
            case "getContactInfo" -> GetContactInfo.class;
            case "hasUserRegisteredResponse" -> HasUserRegisteredResponse.class;
            case "isActivationIdActivatedOnMachines" -> IsActivationIdActivatedOnMachines.class;
            case "licenseDataFileExistsResponse" -> LicenseDataFileExistsResponse.class;
            case "mimicForceReturn" -> MimicForceReturn.class;
            case "getRegisteredUserInfoResponse" -> RegisteredUserInfoResponse.class;
            case "getServedLicenseRecordsForFeatureName" -> ServedLicenseRecordsRequest.class;
            case "setDefaultUserPermissions" -> SetDefaultUserPermissions.class;
            case "setDefaultUserPermissionsResponse" -> SetDefaultUserPermissionsResponse.class;
            case "updateServedLicenseUserResponse" -> UpdateServedLicenseUserResponse.class;
            case "CurrentApplicationBuild" -> AppBuild.class;
            case "ArrayOfFulfillment" -> ArrayOfFulfillment.class;
            case "LicenseDetailsInfoResponse" -> LicenseDetailsInfoResponse.class;
            case "MacrovisionUser" -> LicenseUser.class;
            // Thrown for every unlisted name, so any new bean type that can arrive under xsi:type
            // needs its own case above.
            default -> throw new ADBException("Unsupported type " + namespaceURI + " " + typeName);
        };
        // The reader is passed on as received, since this method reads nothing from it itself.
        return BeanSupport.parse(type, reader);
    }
}
