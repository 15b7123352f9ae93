/*
 * Holds the mimicForceReturn reply as an ErrorResponse. Factory.parse passes the stream and a new
 * instance to the inherited read routine and returns what it gives back.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the mimicForceReturn operation.
 */
public class MimicForceReturnResponse extends BeanSupport {
    private ErrorResponse mimicForceReturnResult;

    public MimicForceReturnResponse() {
        // The element name is passed to BeanSupport.
        super("mimicForceReturnResponse");
    }

    public ErrorResponse getMimicForceReturnResult() {
        return mimicForceReturnResult;
    }

    public static class Factory {
        public static MimicForceReturnResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new MimicForceReturnResponse());
        }
    }
}
