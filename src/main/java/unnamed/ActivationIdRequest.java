package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the hasActivationIdBeenActivated operation; the client uses none of its
 * content.
 */
public class ActivationIdRequest extends BeanSupport {
    public ActivationIdRequest() {
        super("hasActivationIdBeenActivated");
    }

    public static class Factory {
        public static ActivationIdRequest parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ActivationIdRequest());
        }
    }
}
