/*
 * Request for the repair operation: carries the old fulfillment ID and a repair document held as a
 * string. Both fields are write-only, and the Factory parses by giving a fresh instance to the
 * inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the repair operation.
 */
public class Repair extends BeanSupport {
    private String oldFulfillmentID;
    /**
     * Held as plain text, and the setter stores it as given without parsing or checking it as XML.
     */
    private String repairXML;

    public Repair() {
        super("repair");
    }

    public void setOldFulfillmentID(String oldFulfillmentID) {
        this.oldFulfillmentID = oldFulfillmentID;
    }

    public void setRepairXML(String repairXML) {
        this.repairXML = repairXML;
    }

    public static class Factory {
        public static Repair parse(XMLStreamReader reader) throws Exception {
            return read(reader, new Repair());
        }
    }
}
