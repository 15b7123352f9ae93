package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's synchronizeUsersTableForFeature operation; the client uses none
 * of its content.
 */
public class SynchronizeUsersTableForFeature extends BeanSupport {
    public SynchronizeUsersTableForFeature() {
        super("synchronizeUsersTableForFeature");
    }

    public static class Factory {
        public static SynchronizeUsersTableForFeature parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SynchronizeUsersTableForFeature());
        }
    }
}
