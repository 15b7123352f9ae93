package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getLicenseInformation operation; the client uses none of its content.
 */
public class GetLicenseInformation extends BeanSupport {
    public GetLicenseInformation() {
        super("getLicenseInformation");
    }

    public static class Factory {
        public static GetLicenseInformation parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetLicenseInformation());
        }
    }
}
