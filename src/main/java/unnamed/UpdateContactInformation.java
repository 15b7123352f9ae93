/*
 * Request that updates a registered user's contact details, keyed by an activation ID and a
 * fulfillment ID. It also carries a short-code request string and a nested
 * RegisteredUserInformation. All fields are write-only, and the Factory parses through the
 * inherited read on a fresh instance.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the updateContactInformation operation.
 */
public class UpdateContactInformation extends BeanSupport {
    private String activationID;
    /**
     * Spelled fulfillmentId here but fulfillmentID in the other requests, and the setter name
     * follows the field.
     */
    private String fulfillmentId;
    private String shortCodeRequest;
    /**
     * Held by reference, so changes to the passed bean after setting it also change this request.
     */
    private RegisteredUserInformation userInfo;

    public UpdateContactInformation() {
        super("updateContactInformation");
    }

    public void setActivationID(String activationID) {
        this.activationID = activationID;
    }

    public void setFulfillmentId(String fulfillmentId) {
        this.fulfillmentId = fulfillmentId;
    }

    public void setShortCodeRequest(String shortCodeRequest) {
        this.shortCodeRequest = shortCodeRequest;
    }

    public void setUserInfo(RegisteredUserInformation userInfo) {
        this.userInfo = userInfo;
    }

    public static class Factory {
        public static UpdateContactInformation parse(XMLStreamReader reader) throws Exception {
            return read(reader, new UpdateContactInformation());
        }
    }
}
