package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getServedLicenseUserForUserName operation; the client uses none
 * of its content.
 */
public class ServedLicenseUserForUserNameResponse extends BeanSupport {
    public ServedLicenseUserForUserNameResponse() {
        super("getServedLicenseUserForUserNameResponse");
    }

    public static class Factory {
        public static ServedLicenseUserForUserNameResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ServedLicenseUserForUserNameResponse());
        }
    }
}
