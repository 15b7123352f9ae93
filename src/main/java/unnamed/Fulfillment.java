/*
 * Holds one fulfillment's ID, machine name, unique machine name and date as read-only strings.
 * FulfillmentFactory.parse creates an empty instance and passes it, with the reader, to the
 * inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * One fulfillment (an activated machine) of an activation ID.
 */
public class Fulfillment extends BeanSupport {
    private String fulfillmentId;
    private String machineName;
    private String uniqueMachineName;
    /**
     * Kept as a string and never parsed here, so any date format passes through unchanged.
     */
    private String fulfillmentDate;

    public String getFulfillmentId() {
        return fulfillmentId;
    }

    public String getMachineName() {
        return machineName;
    }

    public String getUniqueMachineName() {
        return uniqueMachineName;
    }

    public String getFulfillmentDate() {
        return fulfillmentDate;
    }

    public static class FulfillmentFactory {
        public static Fulfillment parse(XMLStreamReader reader) throws Exception {
            return read(reader, new Fulfillment());
        }
    }
}
