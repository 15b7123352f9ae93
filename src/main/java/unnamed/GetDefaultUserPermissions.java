package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's getDefaultUserPermissions operation; the client uses none of its
 * content.
 */
public class GetDefaultUserPermissions extends BeanSupport {
    public GetDefaultUserPermissions() {
        super("getDefaultUserPermissions");
    }

    public static class Factory {
        public static GetDefaultUserPermissions parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetDefaultUserPermissions());
        }
    }
}
