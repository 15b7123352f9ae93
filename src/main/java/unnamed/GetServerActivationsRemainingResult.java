package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getServerActivationsRemaining operation; the client uses none of its
 * content.
 */
public class GetServerActivationsRemainingResult extends BeanSupport {
    public GetServerActivationsRemainingResult() {
        super("getServerActivationsRemainingResponse");
    }

    public static class Factory {
        public static GetServerActivationsRemainingResult parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetServerActivationsRemainingResult());
        }
    }
}
