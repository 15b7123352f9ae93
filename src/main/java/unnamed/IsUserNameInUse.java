package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's isUserNameInUse operation; the client uses none of its content.
 */
public class IsUserNameInUse extends BeanSupport {
    public IsUserNameInUse() {
        super("isUserNameInUse");
    }

    public static class Factory {
        public static IsUserNameInUse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new IsUserNameInUse());
        }
    }
}
