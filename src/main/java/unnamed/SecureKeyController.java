/*
 * Reads the machine anchor and stores it, then returns a value computed from it in a Result. It
 * also reads and writes a secure key through the shared LicenseSettings object. That object is
 * loaded once when the class initialises.
 */
package unnamed;

import com.bradania.licensing.antipiracy.Result;

public class SecureKeyController {

    /**
     * Set once by the static block. If loading throws StorageException, it stays null.
     */
    private static LicenseSettings storage;

    static {
        try {
            storage = LicenseSettings.getInstance();
        } catch (StorageException storageException) {
        }
    }

    public SecureKeyController() {
    }

    /**
     * On success, stores the raw anchor and returns status good with the SHA256 value of the
     * anchor. A LicenseErrorException gives status false and an empty value. Any other exception
     * is printed, and the Result is returned as it stood when the exception occurred.
     */
    public Result getAnchor() {
        Result result = new Result();

        try {
            LicenseUtils keyActivator = new LicenseUtils();

            String anchor = keyActivator.getAnchor();

            storage.setAnchor(anchor);

            result.setStatus(Result.good);

            result.setValue(keyActivator.SHA256(anchor));

        } catch (LicenseErrorException licenseErrorException) {
            System.out.println("SecureKeyController reading anchor exception : " + licenseErrorException);

            result.setStatus(false);

            result.setValue("");
        }

        catch (Exception exception) {
            System.out.println("SecureKeyController generic exception : " + exception);
        }

        return result;

    }

    /**
     * Asks LicenseSettings for its instance on each call rather than reading the storage field.
     */
    public LicenseSettings getSecureKeyStorage() {
        return LicenseSettings.getInstance();
    }

    /**
     * If storing throws StorageException, the call returns normally and the key is not stored.
     */
    public void setSecureKey(String key) {
        try {
            storage.setSecureKey(key);
        } catch (StorageException storageException) {

        }
    }

    /**
     * gets the secure key from the storage.
     * @return <code>String</code> - null if the key could not be read
     */

    public String getSecureKey() {
        try {
            return storage.getSecureKey();
        } catch (StorageException e) {

        }
        return null;
    }
}
