/*
 * Carries the isForceReturnEligibleForActivationIdResponse element with one
 * ForceReturnValidationResponse result; Factory.parse passes the reader and a fresh instance to
 * the inherited read and returns what read returns.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the isForceReturnEligibleForActivationId operation.
 */
public class IsForceReturnEligibleForActivationIdResponse extends BeanSupport {
    private ForceReturnValidationResponse isForceReturnEligibleForActivationIdResult;

    public IsForceReturnEligibleForActivationIdResponse() {
        super("isForceReturnEligibleForActivationIdResponse");
    }

    /**
     * Returns the field as it is held, which is null when nothing has filled it.
     */
    public ForceReturnValidationResponse getIsForceReturnEligibleForActivationIdResult() {
        return isForceReturnEligibleForActivationIdResult;
    }

    public static class Factory {
        public static IsForceReturnEligibleForActivationIdResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new IsForceReturnEligibleForActivationIdResponse());
        }
    }
}
