/*
 * Request that stores a force-return document for a fulfillment ID, with both values held as
 * strings that have setters only. The Factory parses by giving a fresh instance to the inherited
 * read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the storeForceReturnXml operation.
 */
public class StoreForceReturnXml extends BeanSupport {
    private String fulfillmentID;
    /**
     * Kept as raw text, and the setter does no XML checking, so a malformed document is stored as
     * is.
     */
    private String returnXml;

    public StoreForceReturnXml() {
        super("storeForceReturnXml");
    }

    public void setFulfillmentID(String fulfillmentID) {
        this.fulfillmentID = fulfillmentID;
    }

    public void setReturnXml(String returnXml) {
        this.returnXml = returnXml;
    }

    public static class Factory {
        public static StoreForceReturnXml parse(XMLStreamReader reader) throws Exception {
            return read(reader, new StoreForceReturnXml());
        }
    }
}
