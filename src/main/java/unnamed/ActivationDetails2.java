/*
 * Licence details of an activation ID; the nested parse fills the fields by child element name
 * through BeanSupport.read, and only getters are exposed.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Licence details of an activation ID, as returned in LicenseDetailsInfoResponse.
 */
public class ActivationDetails2 extends BeanSupport {
    private int activationsRemaining;
    private ArrayOfFulfillment activeFulfillments;
    /**
     * Each repeated licenseEvents child appends one item, copying the array one slot longer.
     */
    private String[] licenseEvents;

    public int getActivationsRemaining() {
        return activationsRemaining;
    }

    public ArrayOfFulfillment getActiveFulfillments() {
        return activeFulfillments;
    }

    public String[] getLicenseEvents() {
        return licenseEvents;
    }

    public static class ActivationDetailsFactory {
        public static ActivationDetails2 parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ActivationDetails2());
        }
    }
}
