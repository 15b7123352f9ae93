/*
 * Holds the boolean answer to canUserCheckOutFeature for callers to read. Factory.parse creates an
 * empty instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's canUserCheckOutFeature operation.
 */
public class CanUserCheckOutFeatureResponse extends BeanSupport {
    /**
     * Starts as false; no method in this class writes it.
     */
    private boolean canUserCheckOutFeatureResult;

    public CanUserCheckOutFeatureResponse() {
        super("canUserCheckOutFeatureResponse");
    }

    public boolean getCanUserCheckOutFeatureResult() {
        return canUserCheckOutFeatureResult;
    }

    public static class Factory {
        public static CanUserCheckOutFeatureResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanUserCheckOutFeatureResponse());
        }
    }
}
