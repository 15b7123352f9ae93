/*
 * Builds the isValidForceReturnPin request from an activation ID and a PIN, each kept without a
 * check by its setter; Factory.parse passes the reader and a fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the isValidForceReturnPin operation.
 */
public class IsValidForceReturnPin extends BeanSupport {
    private String activationId;
    private String pin;

    public IsValidForceReturnPin() {
        super("isValidForceReturnPin");
    }

    public void setActivationId(String activationId) {
        this.activationId = activationId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public static class Factory {
        public static IsValidForceReturnPin parse(XMLStreamReader reader) throws Exception {
            return read(reader, new IsValidForceReturnPin());
        }
    }
}
