package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's saveAllServedLicenses operation; the client uses none of its
 * content.
 */
public class SaveAllServedLicensesResponse extends BeanSupport {
    public SaveAllServedLicensesResponse() {
        super("saveAllServedLicensesResponse");
    }

    public static class Factory {
        public static SaveAllServedLicensesResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SaveAllServedLicensesResponse());
        }
    }
}
