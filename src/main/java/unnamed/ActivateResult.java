package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Result of activate (and deactivate): the response XML for the trusted storage, or the error.
 */
public class ActivateResult extends BeanSupport {
    private String responseXML;
    private ErrorResponse errorResponse;

    public String getResponseXML() {
        return responseXML;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public static class Parser {
        public static ActivateResult parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ActivateResult());
        }
    }
}
