/*
 * Carries the user name and feature name for a canUserBorrowFeature request; the caller fills both
 * through the setters. Factory.parse instead creates an empty instance and hands it, with the
 * reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's canUserBorrowFeature operation.
 */
public class CanUserBorrowFeature extends BeanSupport {
    /**
     * Both fields stay null until their setter runs; the setters store any value as given, null
     * included.
     */
    private String userName;
    private String featureName;

    public CanUserBorrowFeature() {
        super("canUserBorrowFeature");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public static class Factory {
        public static CanUserBorrowFeature parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanUserBorrowFeature());
        }
    }
}
