package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the createPurchasedEntitlement operation; the client uses none of its content.
 */
public class CreatePurchasedEntitlement extends BeanSupport {
    public CreatePurchasedEntitlement() {
        super("createPurchasedEntitlement");
    }

    public static class Factory {
        public static CreatePurchasedEntitlement parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CreatePurchasedEntitlement());
        }
    }
}
