package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's deleteServedLicenseUser operation; the client uses none of its
 * content.
 */
public class DeleteServedLicenseUserResponse extends BeanSupport {
    public DeleteServedLicenseUserResponse() {
        super("deleteServedLicenseUserResponse");
    }

    public static class Factory {
        public static DeleteServedLicenseUserResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new DeleteServedLicenseUserResponse());
        }
    }
}
