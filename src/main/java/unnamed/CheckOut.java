/*
 * Carries the user, machine, feature and checkout time of a checkOut request; the caller fills
 * each field through its setter before the instance is used. Factory.parse creates an empty
 * instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's checkOut operation.
 */
public class CheckOut extends BeanSupport {
    private String userName;
    private String machineName;
    private String featureName;
    /**
     * Stays 0 if setTimeOfCheckout is never called; this class stores the given long without
     * checking its unit or range.
     */
    private long timeOfCheckout;

    public CheckOut() {
        super("checkOut");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setTimeOfCheckout(long timeOfCheckout) {
        this.timeOfCheckout = timeOfCheckout;
    }

    public static class Factory {
        public static CheckOut parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CheckOut());
        }
    }
}
