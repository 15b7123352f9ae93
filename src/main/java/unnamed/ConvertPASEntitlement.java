package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the convertPASEntitlement operation; the client uses none of its content.
 */
public class ConvertPASEntitlement extends BeanSupport {
    public ConvertPASEntitlement() {
        super("convertPASEntitlement");
    }

    public static class Factory {
        public static ConvertPASEntitlement parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ConvertPASEntitlement());
        }
    }
}
