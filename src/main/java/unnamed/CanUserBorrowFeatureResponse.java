/*
 * Holds the boolean answer to canUserBorrowFeature for callers to read. Factory.parse creates an
 * empty instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's canUserBorrowFeature operation.
 */
public class CanUserBorrowFeatureResponse extends BeanSupport {
    /**
     * Starts as false; no method in this class assigns it.
     */
    private boolean canUserBorrowFeatureResult;

    public CanUserBorrowFeatureResponse() {
        super("canUserBorrowFeatureResponse");
    }

    public boolean getCanUserBorrowFeatureResult() {
        return canUserBorrowFeatureResult;
    }

    public static class Factory {
        public static CanUserBorrowFeatureResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanUserBorrowFeatureResponse());
        }
    }
}
