package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the hasActivationIdBeenActivated operation; the client uses none of its
 * content.
 */
public class HasActivationIdBeenActivatedResponse extends BeanSupport {
    public HasActivationIdBeenActivatedResponse() {
        super("hasActivationIdBeenActivatedResponse");
    }

    public static class Factory {
        public static HasActivationIdBeenActivatedResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new HasActivationIdBeenActivatedResponse());
        }
    }
}
