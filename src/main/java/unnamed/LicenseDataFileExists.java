package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's licenseDataFileExists operation; the client uses none of its
 * content.
 */
public class LicenseDataFileExists extends BeanSupport {
    public LicenseDataFileExists() {
        super("licenseDataFileExists");
    }

    public static class Factory {
        public static LicenseDataFileExists parse(XMLStreamReader reader) throws Exception {
            return read(reader, new LicenseDataFileExists());
        }
    }
}
