/*
 * Builds the getLicenseDetailsInformation request around one activation ID, set through
 * setActivationID; Factory.parse passes the reader and a new instance to the inherited read and
 * returns its result.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getLicenseDetailsInformation operation.
 */
public class GetLicenseDetailsInformation extends BeanSupport {
    private String activationID;

    public GetLicenseDetailsInformation() {
        super("getLicenseDetailsInformation");
    }

    public void setActivationID(String activationID) {
        this.activationID = activationID;
    }

    public static class Factory {
        public static GetLicenseDetailsInformation parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetLicenseDetailsInformation());
        }
    }
}
