package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getProductInfoForactivationID operation; the client uses none of its
 * content.
 */
public class GetProductInfoForActivationID extends BeanSupport {
    public GetProductInfoForActivationID() {
        super("getProductInfoForactivationID");
    }

    public static class Factory {
        public static GetProductInfoForActivationID parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductInfoForActivationID());
        }
    }
}
