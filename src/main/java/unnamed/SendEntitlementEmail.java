package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the sendEntitlementEmail operation; the client uses none of its content.
 */
public class SendEntitlementEmail extends BeanSupport {
    public SendEntitlementEmail() {
        super("sendEntitlementEmail");
    }

    public static class Factory {
        public static SendEntitlementEmail parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SendEntitlementEmail());
        }
    }
}
