/*
 * Carries the activation ID, fulfillment ID, return request XML and OS name and version for a
 * deactivate request; the caller fills them through setters. Factory.parse creates an empty
 * instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the deactivate operation.
 */
public class Deactivate extends BeanSupport {
    private String activationID;
    private String fulfillmentID;
    /**
     * Kept as an unparsed string; the setter stores whatever text it is given.
     */
    private String returnRequestXML;
    private String osName;
    private String osVersion;

    public Deactivate() {
        super("deactivate");
    }

    public void setActivationID(String activationID) {
        this.activationID = activationID;
    }

    public void setFulfillmentID(String fulfillmentID) {
        this.fulfillmentID = fulfillmentID;
    }

    public void setReturnRequestXML(String returnRequestXML) {
        this.returnRequestXML = returnRequestXML;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public static class Factory {
        public static Deactivate parse(XMLStreamReader reader) throws Exception {
            return read(reader, new Deactivate());
        }
    }
}
