package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the deactivateServer operation; the client uses none of its content.
 */
public class DeactivateServerResponse extends BeanSupport {
    public DeactivateServerResponse() {
        super("deactivateServerResponse");
    }

    public static class Factory {
        public static DeactivateServerResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new DeactivateServerResponse());
        }
    }
}
