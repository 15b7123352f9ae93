/*
 * Exposes either an ErrorResponse or an ActivateResult for a deactivate call. Factory.parse
 * creates an empty instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the deactivate operation.
 */
public class DeactivateResponse extends BeanSupport {
    /**
     * Both fields are null until filled, and this class sets neither, so a caller should test each
     * getter for null.
     */
    private ErrorResponse errorResponse;
    private ActivateResult deactivateResult;

    public DeactivateResponse() {
        super("deactivateResponse");
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public ActivateResult getDeactivateResult() {
        return deactivateResult;
    }

    public static class Factory {
        public static DeactivateResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new DeactivateResponse());
        }
    }
}
