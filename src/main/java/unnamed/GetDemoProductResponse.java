/*
 * Carries the getDemoProductResponse element with one EntitlementResponse result, which is null
 * until filled; Factory.parse passes the reader and a new instance to the inherited read and
 * returns its result.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getDemoProduct operation.
 */
public class GetDemoProductResponse extends BeanSupport {
    private EntitlementResponse getDemoProductResult;

    public GetDemoProductResponse() {
        super("getDemoProductResponse");
    }

    public EntitlementResponse getGetDemoProductResult() {
        return getDemoProductResult;
    }

    public static class Factory {
        public static GetDemoProductResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetDemoProductResponse());
        }
    }
}
