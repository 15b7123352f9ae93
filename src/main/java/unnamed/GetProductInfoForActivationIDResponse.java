package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getProductInfoForactivationID operation; the client uses none of its
 * content.
 */
public class GetProductInfoForActivationIDResponse extends BeanSupport {
    public GetProductInfoForActivationIDResponse() {
        super("getProductInfoForactivationIDResponse");
    }

    public static class Factory {
        public static GetProductInfoForActivationIDResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductInfoForActivationIDResponse());
        }
    }
}
