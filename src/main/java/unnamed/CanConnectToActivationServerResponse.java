/*
 * Response of canConnectToActivationServer: Factory.parse reads the result child through
 * BeanSupport.read, and the getter returns it.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the canConnectToActivationServer operation.
 */
public class CanConnectToActivationServerResponse extends BeanSupport {
    /**
     * Stays false if the response lacks this child, since read sets only fields whose element
     * appears.
     */
    private boolean canConnectToActivationServerResult;

    public CanConnectToActivationServerResponse() {
        super("canConnectToActivationServerResponse");
    }

    public boolean getCanConnectToActivationServerResult() {
        return canConnectToActivationServerResult;
    }

    public static class Factory {
        public static CanConnectToActivationServerResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CanConnectToActivationServerResponse());
        }
    }
}
