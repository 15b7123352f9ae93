package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's hasUserCheckedOutOrBorrowed operation; the client uses none of
 * its content.
 */
public class HasUserCheckedOutOrBorrowedResponse extends BeanSupport {
    public HasUserCheckedOutOrBorrowedResponse() {
        super("hasUserCheckedOutOrBorrowedResponse");
    }

    public static class Factory {
        public static HasUserCheckedOutOrBorrowedResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new HasUserCheckedOutOrBorrowedResponse());
        }
    }
}
