package unnamed;

/**
 * Holds what the activation panel collected for a force return: the PIN the user typed and the
 * fulfillment and computer the license is to be taken back from. Never sent as it is; the
 * registration worker copies the values into the web service requests.
 */
public class ForceReturnRequest
{
    private String forceReturnPin;

    private String forceReturnFulfillmentId;

    private String forceReturnComputerName;

    public ForceReturnRequest(String pin, String fulfillmentId, String computerName)
    {
        this.forceReturnPin = pin;
        this.forceReturnFulfillmentId = fulfillmentId;
        this.forceReturnComputerName = computerName;
    }

    public String getForceReturnPin()
    {
        return forceReturnPin;
    }

    public String getForceReturnFulfillmentId()
    {
        return forceReturnFulfillmentId;
    }

    public String getForceReturnComputerName()
    {
        return forceReturnComputerName;
    }
}
