/*
 * Holds the boolean answer to canConnectToServer for callers to read through the getter.
 * Factory.parse creates an empty instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's canConnectToServer operation.
 */
public class CanConnectToServerResponse extends BeanSupport {
    /**
     * Starts as false, Java's default for a boolean; this class has no setter and never writes it.
     */
    private boolean canConnectToServerResult;

    public CanConnectToServerResponse() {
        super("canConnectToServerResponse");
    }

    public boolean getCanConnectToServerResult() {
        return canConnectToServerResult;
    }

    public static class Factory {
        public static CanConnectToServerResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanConnectToServerResponse());
        }
    }
}
