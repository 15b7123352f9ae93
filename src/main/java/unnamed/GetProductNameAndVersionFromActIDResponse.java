/*
 * Carries the getProductNameAndVersionFromActIDResponse element, whose result is an ArrayOfString;
 * Factory.parse hands the reader and a new instance to the inherited read and returns what read
 * returns.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getProductNameAndVersionFromActID operation.
 */
public class GetProductNameAndVersionFromActIDResponse extends BeanSupport {
    private ArrayOfString getProductNameAndVersionFromActIDResult;

    public GetProductNameAndVersionFromActIDResponse() {
        super("getProductNameAndVersionFromActIDResponse");
    }

    /**
     * Returns the field as it is held, which is null when unfilled.
     */
    public ArrayOfString getGetProductNameAndVersionFromActIDResult() {
        return getProductNameAndVersionFromActIDResult;
    }

    public static class Factory {
        public static GetProductNameAndVersionFromActIDResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetProductNameAndVersionFromActIDResponse());
        }
    }
}
