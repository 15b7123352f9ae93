package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the activateServer operation; the client uses none of its content.
 */
public class ActivateServerResponse extends BeanSupport {
    public ActivateServerResponse() {
        super("activateServerResponse");
    }

    public static class Factory {
        public static ActivateServerResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ActivateServerResponse());
        }
    }
}
