/*
 * Builds the getRegisteredUserInfo request from an activation ID, a product name and version, a
 * for-activation flag and an ArrayOfString of further activation IDs, each set through its own
 * setter; Factory.parse passes the reader and a fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getRegisteredUserInfo operation. The addtionalActIds spelling is the
 * element name.
 */
public class GetRegisteredUserInfo extends BeanSupport {
    private String activationID;
    private String productName;
    private String productVersion;
    /**
     * A boolean field starts false, so this stays false unless setForActivation is called.
     */
    private boolean forActivation;
    private ArrayOfString addtionalActIds;

    public GetRegisteredUserInfo() {
        super("getRegisteredUserInfo");
    }

    public void setActivationID(String activationID) {
        this.activationID = activationID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setForActivation(boolean forActivation) {
        this.forActivation = forActivation;
    }

    public void setAddtionalActIds(ArrayOfString addtionalActIds) {
        this.addtionalActIds = addtionalActIds;
    }

    public static class Factory {
        public static GetRegisteredUserInfo parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetRegisteredUserInfo());
        }
    }
}
