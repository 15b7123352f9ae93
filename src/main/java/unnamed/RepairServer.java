package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the repairServer operation; the client uses none of its content.
 */
public class RepairServer extends BeanSupport {
    public RepairServer() {
        super("repairServer");
    }

    public static class Factory {
        public static RepairServer parse(XMLStreamReader reader) throws Exception {
            return read(reader, new RepairServer());
        }
    }
}
