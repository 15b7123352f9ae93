/*
 * Carries the getDaysUserCanBorrowFeatureResponse element and its int result; Factory.parse hands
 * the reader and a new instance to the inherited read and returns what read returns.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getDaysUserCanBorrowFeature operation.
 */
public class GetDaysUserCanBorrowFeatureResponse extends BeanSupport {
    private int getDaysUserCanBorrowFeatureResult;

    public GetDaysUserCanBorrowFeatureResponse() {
        super("getDaysUserCanBorrowFeatureResponse");
    }

    /**
     * An int field starts at 0, so this returns 0 if nothing has filled it.
     */
    public int getGetDaysUserCanBorrowFeatureResult() {
        return getDaysUserCanBorrowFeatureResult;
    }

    public static class Factory {
        public static GetDaysUserCanBorrowFeatureResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetDaysUserCanBorrowFeatureResponse());
        }
    }
}
