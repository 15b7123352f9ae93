package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's getNewServedLicenseUser operation; it has no children.
 */
public class GetNewServedLicenseUser extends BeanSupport {
    public GetNewServedLicenseUser() {
        super("getNewServedLicenseUser");
    }

    public static class Factory {
        public static GetNewServedLicenseUser parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetNewServedLicenseUser());
        }
    }
}
