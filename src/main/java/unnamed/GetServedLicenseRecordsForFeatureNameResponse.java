package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getServedLicenseRecordsForFeatureName operation; the client
 * uses none of its content.
 */
public class GetServedLicenseRecordsForFeatureNameResponse extends BeanSupport {
    public GetServedLicenseRecordsForFeatureNameResponse() {
        super("getServedLicenseRecordsForFeatureNameResponse");
    }

    public static class Factory {
        public static GetServedLicenseRecordsForFeatureNameResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetServedLicenseRecordsForFeatureNameResponse());
        }
    }
}
