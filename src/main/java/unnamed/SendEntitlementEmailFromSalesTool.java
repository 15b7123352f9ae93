package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the sendEntitlementEmailFromSalesTool operation; the client uses none of its
 * content.
 */
public class SendEntitlementEmailFromSalesTool extends BeanSupport {
    public SendEntitlementEmailFromSalesTool() {
        super("sendEntitlementEmailFromSalesTool");
    }

    public static class Factory {
        public static SendEntitlementEmailFromSalesTool parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SendEntitlementEmailFromSalesTool());
        }
    }
}
