package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getLicenseInformation operation; the client uses none of its content.
 */
public class GetLicenseInformationResponse extends BeanSupport {
    public GetLicenseInformationResponse() {
        super("getLicenseInformationResponse");
    }

    public static class Factory {
        public static GetLicenseInformationResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetLicenseInformationResponse());
        }
    }
}
