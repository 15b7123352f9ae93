/*
 * Holds three read-only results: whether a force return is allowed, a threshold, and a day count.
 * Factory.parse creates an empty instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Result of isValidForceReturnPin and isForceReturnEligibleForActivationId.
 */
public class ForceReturnValidationResponse extends BeanSupport {
    /**
     * Defaults are false, 0 and 0; this class has no setters, so these are the values if nothing
     * fills the instance.
     */
    private boolean forceReturnEligible;
    private int forceReturnThreshold;
    private int numberOfDayToNextForceReturn;

    public boolean getForceReturnEligible() {
        return forceReturnEligible;
    }

    public int getForceReturnThreshold() {
        return forceReturnThreshold;
    }

    public int getNumberOfDayToNextForceReturn() {
        return numberOfDayToNextForceReturn;
    }

    public static class Factory {
        public static ForceReturnValidationResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ForceReturnValidationResponse());
        }
    }
}
