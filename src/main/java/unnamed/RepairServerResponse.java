package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the repairServer operation; the client uses none of its content.
 */
public class RepairServerResponse extends BeanSupport {
    public RepairServerResponse() {
        super("repairServerResponse");
    }

    public static class Factory {
        public static RepairServerResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new RepairServerResponse());
        }
    }
}
