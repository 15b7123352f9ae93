package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's addFeature operation; the client uses none of its content.
 */
public class AddFeatureResponse extends BeanSupport {
    public AddFeatureResponse() {
        super("addFeatureResponse");
    }

    public static class Factory {
        public static AddFeatureResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new AddFeatureResponse());
        }
    }
}
