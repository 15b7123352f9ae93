package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the sendEntitlementEmail operation; the client uses none of its content.
 */
public class SendEntitlementEmailResponse extends BeanSupport {
    public SendEntitlementEmailResponse() {
        super("sendEntitlementEmailResponse");
    }

    public static class Factory {
        public static SendEntitlementEmailResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SendEntitlementEmailResponse());
        }
    }
}
