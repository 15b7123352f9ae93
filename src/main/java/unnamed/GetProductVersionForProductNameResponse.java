package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getProductVersionForProductName operation; the client uses none of its
 * content.
 */
public class GetProductVersionForProductNameResponse extends BeanSupport {
    public GetProductVersionForProductNameResponse() {
        super("getProductVersionForProductNameResponse");
    }

    public static class Factory {
        public static GetProductVersionForProductNameResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductVersionForProductNameResponse());
        }
    }
}
