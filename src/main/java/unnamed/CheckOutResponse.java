package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's checkOut operation; it carries nothing the client reads.
 */
public class CheckOutResponse extends BeanSupport {
    public CheckOutResponse() {
        super("checkOutResponse");
    }

    public static class Factory {
        public static CheckOutResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CheckOutResponse());
        }
    }
}
