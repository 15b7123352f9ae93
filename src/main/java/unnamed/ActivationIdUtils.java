/*
 * Static helpers that classify an activation ID by its last character and check a whole array of
 * IDs, returning null instead of a partial result when any entry fails.
 */
package unnamed;

public class ActivationIdUtils {
    public static LicenseType getLicenseTypeForActivationID(String activationID) {
        LicenseType licenseType = null;
        if (activationID != null) {
            // Only a final "0" selects demo, e.g. "AB-120" is demo and "AB-121" licensed; a null
            // ID yields null.
            if (activationID.endsWith("0")) {
                licenseType = LicenseType.DEMO_STATE;
            } else {
                licenseType = LicenseType.LICENSED_STATE;
            }
        }

        return licenseType;
    }

    public static String[] getActivationIDS(String[] activationIDs) throws Exception {
        try {
            String[] result = activationIDs;
            if (activationIDs != null && activationIDs.length > 0) {
                for (String id : activationIDs) {
                    if (id == null ||
                                   id.startsWith("-")) {
                        result = null;
                        break;
                    }
                }
            } else {
                result = null;
            }

            return result;
        } catch (ActivationIdException ex) {
            return null;
        }
    }
}
