package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the convertPASEntitlement operation; the client uses none of its content.
 */
public class ConvertPASEntitlementResponse extends BeanSupport {
    public ConvertPASEntitlementResponse() {
        super("convertPASEntitlementResponse");
    }

    public static class Factory {
        public static ConvertPASEntitlementResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ConvertPASEntitlementResponse());
        }
    }
}
