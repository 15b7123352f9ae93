package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's isUserNameInUse operation; the client uses none of its content.
 */
public class IsUserNameInUseResponse extends BeanSupport {
    public IsUserNameInUseResponse() {
        super("isUserNameInUseResponse");
    }

    public static class Factory {
        public static IsUserNameInUseResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new IsUserNameInUseResponse());
        }
    }
}
