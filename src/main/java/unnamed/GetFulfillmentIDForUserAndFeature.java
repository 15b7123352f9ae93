/*
 * Builds the getFulfillmentIDForUserAndFeature request from a user name and a feature name given
 * through the setters; Factory.parse passes the reader and a fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's getFulfillmentIDForUserAndFeature operation.
 */
public class GetFulfillmentIDForUserAndFeature extends BeanSupport {
    private String userName;
    private String featureName;

    public GetFulfillmentIDForUserAndFeature() {
        super("getFulfillmentIDForUserAndFeature");
    }

    /**
     * The value is kept as given, including null.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public static class Factory {
        public static GetFulfillmentIDForUserAndFeature parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetFulfillmentIDForUserAndFeature());
        }
    }
}
