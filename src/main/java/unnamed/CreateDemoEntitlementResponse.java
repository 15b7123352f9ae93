package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the createDemoEntitlement operation; the client uses none of its content.
 */
public class CreateDemoEntitlementResponse extends BeanSupport {
    public CreateDemoEntitlementResponse() {
        super("createDemoEntitlementResponse");
    }

    public static class Factory {
        public static CreateDemoEntitlementResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CreateDemoEntitlementResponse());
        }
    }
}
