/*
 * Builds the getProductNameAndVersionFromActID request from one activation ID, which the setter
 * stores without a check; Factory.parse passes the reader and a fresh instance to the inherited
 * read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getProductNameAndVersionFromActID operation.
 */
public class GetProductNameAndVersionFromActID extends BeanSupport {
    private String activationID;

    public GetProductNameAndVersionFromActID() {
        super("getProductNameAndVersionFromActID");
    }

    public void setActivationID(String activationID) {
        this.activationID = activationID;
    }

    public static class Factory {
        public static GetProductNameAndVersionFromActID parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductNameAndVersionFromActID());
        }
    }
}
