package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's returnBorrow operation; it carries nothing the client reads.
 */
public class ReturnBorrowResponse extends BeanSupport {
    public ReturnBorrowResponse() {
        super("returnBorrowResponse");
    }

    public static class Factory {
        public static ReturnBorrowResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ReturnBorrowResponse());
        }
    }
}
