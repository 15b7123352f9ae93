package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's synchronizeUsersTableForFeature operation; the client uses none
 * of its content.
 */
public class SynchronizeUsersTableForFeatureResponse extends BeanSupport {
    public SynchronizeUsersTableForFeatureResponse() {
        super("synchronizeUsersTableForFeatureResponse");
    }

    public static class Factory {
        public static SynchronizeUsersTableForFeatureResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SynchronizeUsersTableForFeatureResponse());
        }
    }
}
