package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the sendEntitlementEmailFromSalesTool operation; the client uses none of its
 * content.
 */
public class SendEntitlementEmailFromSalesToolResponse extends BeanSupport {
    public SendEntitlementEmailFromSalesToolResponse() {
        super("sendEntitlementEmailFromSalesToolResponse");
    }

    public static class Factory {
        public static SendEntitlementEmailFromSalesToolResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SendEntitlementEmailFromSalesToolResponse());
        }
    }
}
