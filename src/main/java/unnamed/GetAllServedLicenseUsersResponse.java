package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getAllServedLicenseUsers operation; the client uses none of its
 * content.
 */
public class GetAllServedLicenseUsersResponse extends BeanSupport {
    public GetAllServedLicenseUsersResponse() {
        super("getAllServedLicenseUsersResponse");
    }

    public static class Factory {
        public static GetAllServedLicenseUsersResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetAllServedLicenseUsersResponse());
        }
    }
}
