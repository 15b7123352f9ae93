package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's canConnectToServer operation; it has no children.
 */
public class CanConnectToServer extends BeanSupport {
    public CanConnectToServer() {
        super("canConnectToServer");
    }

    public static class Factory {
        public static CanConnectToServer parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanConnectToServer());
        }
    }
}
