/*
 * Derives short keys by picking fixed character positions out of a longer code, and checks a typed
 * repair key against the key derived from an activation ID. The builder and the checker both use
 * positions 0, 1, 5 and 6, so a key from buildDeactivationOrRepairKey passes
 * isDeactivationOrRepairKeyValid for the same ID.
 */
package unnamed;

public class ActivationKeyUtils {

    /**
     * Reads positions 5, 0, 12, 2, 14 and 7 in that order, so "ABCDEFGHIJKLMNOP" gives "FAMCOH". A
     * null code returns null, and a non-null code needs at least 15 characters because position 14
     * is read.
     */
    public static String buildManualReturnConfirmation(String returnCode) {
        String returnConfirmation = null;
        if (returnCode != null) {
            returnConfirmation = "" + returnCode.charAt(5) + returnCode.charAt(0)
                    + returnCode.charAt(12) + returnCode.charAt(2)
                    + returnCode.charAt(14) + returnCode.charAt(7);
        }
        return returnConfirmation;
    }

    /**
     * Joins positions 0, 1, 5 and 6, so "ABCDEFG" gives "ABFG". The key needs at least 7
     * characters.
     */
    public static String buildDeactivationOrRepairKey(String activationKey) {
        String result = null;

        try {

            result =
                    "" +
                    activationKey.charAt(0) + activationKey.charAt(1) +
                    activationKey.charAt(5) + activationKey.charAt(6) + "";

        } catch (KeyException keyException) {

        }

        return result;
    }

    public static boolean isDeactivationOrRepairKeyValid(String candidateRepairActivationKey,
                                                         String activationID) {

        try {
            String result = "";
            // Only a four-character candidate with a non-null ID is compared. Any other input
            // falls through to false.
            if ((candidateRepairActivationKey != null)
                    && (candidateRepairActivationKey.length() == 4)
                    && (activationID != null)) {

                //first character of result string
                result =
                        result +
                        activationID.charAt(0);

                //second character of result string
                result =
                        result +
                        activationID.charAt(1);

                //third character of result string
                result =
                        result +
                        activationID.charAt(5);

                //fourth character of result string
                result =
                        result +
                        activationID.charAt(6);

                // The match ignores case, so "abfg" is accepted for a derived "ABFG".
                return (candidateRepairActivationKey.equalsIgnoreCase(result));
            }
        } catch (KeyException keyException) {

        }

        return false;
    }

}
