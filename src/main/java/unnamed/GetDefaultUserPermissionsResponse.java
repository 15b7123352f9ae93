package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getDefaultUserPermissions operation; the client uses none of
 * its content.
 */
public class GetDefaultUserPermissionsResponse extends BeanSupport {
    public GetDefaultUserPermissionsResponse() {
        super("getDefaultUserPermissionsResponse");
    }

    public static class Factory {
        public static GetDefaultUserPermissionsResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetDefaultUserPermissionsResponse());
        }
    }
}
