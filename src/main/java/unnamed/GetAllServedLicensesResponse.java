package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the tracker's getAllServedLicenses operation; the client uses none of its
 * content.
 */
public class GetAllServedLicensesResponse extends BeanSupport {
    public GetAllServedLicensesResponse() {
        super("getAllServedLicensesResponse");
    }

    public static class Factory {
        public static GetAllServedLicensesResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetAllServedLicensesResponse());
        }
    }
}
