/*
 * Carries the getNewServedLicenseUserResponse element with a ServedLicenseUser result, which the
 * getter returns as held and which is null if unfilled; Factory.parse gives the reader and a new
 * instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getNewServedLicenseUser operation.
 */
public class GetNewServedLicenseUserResponse extends BeanSupport {
    private ServedLicenseUser getNewServedLicenseUserResult;

    public GetNewServedLicenseUserResponse() {
        super("getNewServedLicenseUserResponse");
    }

    public ServedLicenseUser getGetNewServedLicenseUserResult() {
        return getNewServedLicenseUserResult;
    }

    public static class Factory {
        public static GetNewServedLicenseUserResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetNewServedLicenseUserResponse());
        }
    }
}
