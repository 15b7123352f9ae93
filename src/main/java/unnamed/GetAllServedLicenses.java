package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's getAllServedLicenses operation; the client uses none of its
 * content.
 */
public class GetAllServedLicenses extends BeanSupport {
    public GetAllServedLicenses() {
        super("getAllServedLicenses");
    }

    public static class Factory {
        public static GetAllServedLicenses parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetAllServedLicenses());
        }
    }
}
