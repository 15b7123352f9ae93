package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the updateRegisteredUserInformation operation; the client uses none of its
 * content.
 */
public class UpdateRegisteredUserInformationResponse extends BeanSupport {
    public UpdateRegisteredUserInformationResponse() {
        super("updateRegisteredUserInformationResponse");
    }

    public static class Factory {
        public static UpdateRegisteredUserInformationResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new UpdateRegisteredUserInformationResponse());
        }
    }
}
