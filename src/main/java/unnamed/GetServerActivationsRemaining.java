package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getServerActivationsRemaining operation; the client uses none of its
 * content.
 */
public class GetServerActivationsRemaining extends BeanSupport {
    public GetServerActivationsRemaining() {
        super("getServerActivationsRemaining");
    }

    public static class Factory {
        public static GetServerActivationsRemaining parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetServerActivationsRemaining());
        }
    }
}
