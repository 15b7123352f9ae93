package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getEntitlementLicenseModelForActID operation; the client uses none of its
 * content.
 */
public class ActivationIDRequest extends BeanSupport {
    public ActivationIDRequest() {
        super("getEntitlementLicenseModelForActID");
    }

    public static class Factory {
        public static ActivationIDRequest parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ActivationIDRequest());
        }
    }
}
