/*
 * Carries the isValidForceReturnPinResponse element, whose result has the same
 * ForceReturnValidationResponse type as the force-return eligibility response; Factory.parse hands
 * the reader and a new instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the isValidForceReturnPin operation.
 */
public class IsValidForceReturnPinResponse extends BeanSupport {
    private ForceReturnValidationResponse isValidForceReturnPinResult;

    public IsValidForceReturnPinResponse() {
        super("isValidForceReturnPinResponse");
    }

    public ForceReturnValidationResponse getIsValidForceReturnPinResult() {
        return isValidForceReturnPinResult;
    }

    public static class Factory {
        public static IsValidForceReturnPinResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new IsValidForceReturnPinResponse());
        }
    }
}
