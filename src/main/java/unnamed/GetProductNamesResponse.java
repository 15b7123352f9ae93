package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getProductNames operation; the client uses none of its content.
 */
public class GetProductNamesResponse extends BeanSupport {
    public GetProductNamesResponse() {
        super("getProductNamesResponse");
    }

    public static class Factory {
        public static GetProductNamesResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductNamesResponse());
        }
    }
}
