package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's deleteServedLicenseUser operation; the client uses none of its
 * content.
 */
public class DeleteServedLicenseUser extends BeanSupport {
    public DeleteServedLicenseUser() {
        super("deleteServedLicenseUser");
    }

    public static class Factory {
        public static DeleteServedLicenseUser parse(XMLStreamReader reader) throws Exception {
            return read(reader, new DeleteServedLicenseUser());
        }
    }
}
