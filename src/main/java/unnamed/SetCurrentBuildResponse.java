package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the setCurrentBuild operation; it carries nothing the client reads.
 */
public class SetCurrentBuildResponse extends BeanSupport {
    public SetCurrentBuildResponse() {
        super("setCurrentBuildResponse");
    }

    public static class Factory {
        public static SetCurrentBuildResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SetCurrentBuildResponse());
        }
    }
}
