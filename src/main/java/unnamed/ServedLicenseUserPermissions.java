package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Permissions sent by setDefaultUserPermissions; no field of it is used.
 */
public class ServedLicenseUserPermissions extends BeanSupport {
    public static class Builder {
        public static ServedLicenseUserPermissions parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ServedLicenseUserPermissions());
        }
    }
}
