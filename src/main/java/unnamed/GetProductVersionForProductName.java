package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getProductVersionForProductName operation; the client uses none of its
 * content.
 */
public class GetProductVersionForProductName extends BeanSupport {
    public GetProductVersionForProductName() {
        super("getProductVersionForProductName");
    }

    public static class Factory {
        public static GetProductVersionForProductName parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductVersionForProductName());
        }
    }
}
