package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the deactivateServer operation; the client uses none of its content.
 */
public class DeactivateServer extends BeanSupport {
    public DeactivateServer() {
        super("deactivateServer");
    }

    public static class Factory {
        public static DeactivateServer parse(XMLStreamReader reader) throws Exception {
            return read(reader, new DeactivateServer());
        }
    }
}
