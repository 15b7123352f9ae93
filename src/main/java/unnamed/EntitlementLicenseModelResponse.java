package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getEntitlementLicenseModelForActID operation; the client uses none of its
 * content.
 */
public class EntitlementLicenseModelResponse extends BeanSupport {
    public EntitlementLicenseModelResponse() {
        super("getEntitlementLicenseModelForActIDResponse");
    }

    public static class Factory {
        public static EntitlementLicenseModelResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new EntitlementLicenseModelResponse());
        }
    }
}
