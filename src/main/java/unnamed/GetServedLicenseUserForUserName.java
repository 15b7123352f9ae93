package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's getServedLicenseUserForUserName operation; the client uses none
 * of its content.
 */
public class GetServedLicenseUserForUserName extends BeanSupport {
    public GetServedLicenseUserForUserName() {
        super("getServedLicenseUserForUserName");
    }

    public static class Factory {
        public static GetServedLicenseUserForUserName parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetServedLicenseUserForUserName());
        }
    }
}
