/*
 * Request element addServedLicenseUser in the service namespace, wrapping one ServedLicenseUser
 * that BeanSupport writes as a nested user element, or leaves out while null.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's addServedLicenseUser operation.
 */
public class AddServedLicenseUser extends BeanSupport {
    private ServedLicenseUser user;

    public AddServedLicenseUser() {
        super("addServedLicenseUser");
    }

    public void setUser(ServedLicenseUser user) {
        this.user = user;
    }

    public static class Factory {
        public static AddServedLicenseUser parse(XMLStreamReader reader) throws Exception {
            return read(reader, new AddServedLicenseUser());
        }
    }
}
