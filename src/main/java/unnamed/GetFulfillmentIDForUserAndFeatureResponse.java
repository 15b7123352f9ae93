/*
 * Carries the getFulfillmentIDForUserAndFeatureResponse element and its String result;
 * Factory.parse hands the reader and a fresh instance to the inherited read and returns what it
 * returns.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getFulfillmentIDForUserAndFeature operation.
 */
public class GetFulfillmentIDForUserAndFeatureResponse extends BeanSupport {
    private String getFulfillmentIDForUserAndFeatureResult;

    public GetFulfillmentIDForUserAndFeatureResponse() {
        super("getFulfillmentIDForUserAndFeatureResponse");
    }

    /**
     * Returns the field as it is held, which is null when nothing has filled it.
     */
    public String getGetFulfillmentIDForUserAndFeatureResult() {
        return getFulfillmentIDForUserAndFeatureResult;
    }

    public static class Factory {
        public static GetFulfillmentIDForUserAndFeatureResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetFulfillmentIDForUserAndFeatureResponse());
        }
    }
}
