package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the canConnectToServerActivationServer operation; the client uses none of its
 * content.
 */
public class CanConnectToServerActivationServer extends BeanSupport {
    public CanConnectToServerActivationServer() {
        super("canConnectToServerActivationServer");
    }

    public static class Factory {
        public static CanConnectToServerActivationServer parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanConnectToServerActivationServer());
        }
    }
}
