package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Result of the entitlement operations: the activation IDs made, or the error.
 */
public class EntitlementResponse extends BeanSupport {
    private ErrorResponse errorResponse;
    private String[] activationIDs;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public String[] getActivationIDs() {
        return activationIDs;
    }

    public static class EntitlementResponseFactory {
        public static EntitlementResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new EntitlementResponse());
        }
    }
}
