/*
 * Builds the isForceReturnEligibleForActivationId request from one activation ID, which
 * setActivationId stores without a check; Factory.parse hands the reader and a new instance to the
 * inherited read and returns its result.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the isForceReturnEligibleForActivationId operation.
 */
public class IsForceReturnEligibleForActivationId extends BeanSupport {
    private String activationId;

    public IsForceReturnEligibleForActivationId() {
        super("isForceReturnEligibleForActivationId");
    }

    public void setActivationId(String activationId) {
        this.activationId = activationId;
    }

    public static class Factory {
        public static IsForceReturnEligibleForActivationId parse(XMLStreamReader reader) throws Exception {
            return read(reader, new IsForceReturnEligibleForActivationId());
        }
    }
}
