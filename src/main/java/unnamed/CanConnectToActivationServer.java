package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the canConnectToActivationServer operation; it has no children.
 */
public class CanConnectToActivationServer extends BeanSupport {
    public CanConnectToActivationServer() {
        super("canConnectToActivationServer");
    }

    public static class Factory {
        public static CanConnectToActivationServer parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanConnectToActivationServer());
        }
    }
}
