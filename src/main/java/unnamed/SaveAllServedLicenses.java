package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's saveAllServedLicenses operation; the client uses none of its
 * content.
 */
public class SaveAllServedLicenses extends BeanSupport {
    public SaveAllServedLicenses() {
        super("saveAllServedLicenses");
    }

    public static class Factory {
        public static SaveAllServedLicenses parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SaveAllServedLicenses());
        }
    }
}
