/*
 * Carries the user name and feature name for a canUserCheckOutFeature request; the caller fills
 * both through the setters. Factory.parse creates an empty instance and passes it, with the
 * reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's canUserCheckOutFeature operation.
 */
public class CanUserCheckOutFeature extends BeanSupport {
    /**
     * Both stay null until set; the setters store any value unchecked.
     */
    private String userName;
    private String featureName;

    public CanUserCheckOutFeature() {
        super("canUserCheckOutFeature");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public static class Factory {
        public static CanUserCheckOutFeature parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanUserCheckOutFeature());
        }
    }
}
