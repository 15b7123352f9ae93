package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the canConnectToServerActivationServer operation; the client uses none of its
 * content.
 */
public class CanConnectToServerActivationServerResponse extends BeanSupport {
    public CanConnectToServerActivationServerResponse() {
        super("canConnectToServerActivationServerResponse");
    }

    public static class Factory {
        public static CanConnectToServerActivationServerResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanConnectToServerActivationServerResponse());
        }
    }
}
