package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the updateRegisteredUserInformation operation; the client uses none of its
 * content.
 */
public class UpdateRegisteredUserInformation extends BeanSupport {
    public UpdateRegisteredUserInformation() {
        super("updateRegisteredUserInformation");
    }

    public static class Factory {
        public static UpdateRegisteredUserInformation parse(XMLStreamReader reader) throws Exception {
            return read(reader, new UpdateRegisteredUserInformation());
        }
    }
}
