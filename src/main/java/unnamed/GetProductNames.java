package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getProductNames operation; the client uses none of its content.
 */
public class GetProductNames extends BeanSupport {
    public GetProductNames() {
        super("getProductNames");
    }

    public static class Factory {
        public static GetProductNames parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductNames());
        }
    }
}
