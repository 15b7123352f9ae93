package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's addFeature operation; the client uses none of its content.
 */
public class FeatureRequest extends BeanSupport {
    public FeatureRequest() {
        super("addFeature");
    }

    public static class Factory {
        public static FeatureRequest parse(XMLStreamReader reader) throws Exception {
            return read(reader, new FeatureRequest());
        }
    }
}
