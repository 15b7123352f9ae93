package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the createDemoEntitlement operation; the client uses none of its content.
 */
public class CreateDemoEntitlement extends BeanSupport {
    public CreateDemoEntitlement() {
        super("createDemoEntitlement");
    }

    public static class Factory {
        public static CreateDemoEntitlement parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CreateDemoEntitlement());
        }
    }
}
