/*
 * Holds the boolean result of createForceReturnPin for callers to read. Factory.parse creates an
 * empty instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the createForceReturnPin operation.
 */
public class CreateForceReturnPinResponse extends BeanSupport {
    /**
     * Starts as false; this class never assigns it.
     */
    private boolean createForceReturnPinResult;

    public CreateForceReturnPinResponse() {
        super("createForceReturnPinResponse");
    }

    public boolean getCreateForceReturnPinResult() {
        return createForceReturnPinResult;
    }

    public static class Factory {
        public static CreateForceReturnPinResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CreateForceReturnPinResponse());
        }
    }
}
