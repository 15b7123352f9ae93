package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's updateServedLicenseUser operation; the client uses none of its
 * content.
 */
public class UpdateServedLicenseUser extends BeanSupport {
    public UpdateServedLicenseUser() {
        super("updateServedLicenseUser");
    }

    public static class Factory {
        public static UpdateServedLicenseUser parse(XMLStreamReader reader) throws Exception {
            return read(reader, new UpdateServedLicenseUser());
        }
    }
}
