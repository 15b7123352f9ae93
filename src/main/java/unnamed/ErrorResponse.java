/*
 * Pairs an ErrorCode with a details string and formats them for display. Only the code has a
 * setter. ErrorResponseParser.parse hands a fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Error the licence web service reports instead of a result.
 */
public class ErrorResponse extends BeanSupport {
    private ErrorCode code;
    private String details;

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Joins with string concatenation, so code INVALID_ACTIVATION_ID with details "x" gives
     * "INVALID_ACTIVATION_ID: x", and unset fields print as "null: null".
     */
    public String toString() {
        return code + ": " + details;
    }

    public static class ErrorResponseParser {
        public static ErrorResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ErrorResponse());
        }
    }
}
