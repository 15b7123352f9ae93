/*
 * Carries the getLicenseDetailsInformationResponse element; the class name drops the get prefix
 * that the element name keeps. Factory.parse passes the reader and a new instance to the inherited
 * read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getLicenseDetailsInformation operation: a wrapper around its
 * LicenseDetailsInfoResponse result.
 */
public class LicenseDetailsInformationResponse extends BeanSupport {
    private LicenseDetailsInfoResponse getLicenseDetailsInformationResult;

    public LicenseDetailsInformationResponse() {
        super("getLicenseDetailsInformationResponse");
    }

    /**
     * Returns the field as it is held, which is null when unfilled.
     */
    public LicenseDetailsInfoResponse getGetLicenseDetailsInformationResult() {
        return getLicenseDetailsInformationResult;
    }

    public static class Factory {
        public static LicenseDetailsInformationResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new LicenseDetailsInformationResponse());
        }
    }
}
