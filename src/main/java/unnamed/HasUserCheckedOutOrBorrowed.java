package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's hasUserCheckedOutOrBorrowed operation; the client uses none of
 * its content.
 */
public class HasUserCheckedOutOrBorrowed extends BeanSupport {
    public HasUserCheckedOutOrBorrowed() {
        super("hasUserCheckedOutOrBorrowed");
    }

    public static class Factory {
        public static HasUserCheckedOutOrBorrowed parse(XMLStreamReader reader) throws Exception {
            return read(reader, new HasUserCheckedOutOrBorrowed());
        }
    }
}
