package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getAllSoldToOrganizations operation; the client uses none of its content.
 */
public class GetAllSoldToOrganizations extends BeanSupport {
    public GetAllSoldToOrganizations() {
        super("getAllSoldToOrganizations");
    }

    public static class Factory {
        public static GetAllSoldToOrganizations parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetAllSoldToOrganizations());
        }
    }
}
