package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the activateServer operation; the client uses none of its content.
 */
public class ActivateServer extends BeanSupport {
    public ActivateServer() {
        super("activateServer");
    }

    public static class Factory {
        public static ActivateServer parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ActivateServer());
        }
    }
}
