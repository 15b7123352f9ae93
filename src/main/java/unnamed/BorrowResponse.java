package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's borrow operation; it carries nothing the client reads.
 */
public class BorrowResponse extends BeanSupport {
    public BorrowResponse() {
        super("borrowResponse");
    }

    public static class Factory {
        public static BorrowResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new BorrowResponse());
        }
    }
}
