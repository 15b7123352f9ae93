/*
 * Request element borrow for the tracker: the caller sets its fields and BeanSupport writes them
 * as children named after the fields, in declaration order, leaving out null strings.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's borrow operation.
 */
public class Borrow extends BeanSupport {
    private String userName;
    private String machineName;
    private String featureName;
    private String fulfillmentID;
    /**
     * Always written, as 0 if never set, since a primitive is never null.
     */
    private long timeOfBorrow;

    public Borrow() {
        super("borrow");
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

    public void setFulfillmentID(String fulfillmentID) {
        this.fulfillmentID = fulfillmentID;
    }

    public void setTimeOfBorrow(long timeOfBorrow) {
        this.timeOfBorrow = timeOfBorrow;
    }

    public static class Factory {
        public static Borrow parse(XMLStreamReader reader) throws Exception {
            return read(reader, new Borrow());
        }
    }
}
