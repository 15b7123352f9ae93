package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the generateEntitlement operation; the client uses none of its content.
 */
public class GenerateEntitlement extends BeanSupport {
    public GenerateEntitlement() {
        super("generateEntitlement");
    }

    public static class Factory {
        public static GenerateEntitlement parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GenerateEntitlement());
        }
    }
}
