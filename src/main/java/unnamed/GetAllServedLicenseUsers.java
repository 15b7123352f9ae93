package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's getAllServedLicenseUsers operation; the client uses none of its
 * content.
 */
public class GetAllServedLicenseUsers extends BeanSupport {
    public GetAllServedLicenseUsers() {
        super("getAllServedLicenseUsers");
    }

    public static class Factory {
        public static GetAllServedLicenseUsers parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetAllServedLicenseUsers());
        }
    }
}
