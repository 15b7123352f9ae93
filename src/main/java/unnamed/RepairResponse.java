/*
 * Reply to the repair operation, with an error description and a response document held as a
 * string. Both fields are read-only, so an instance made only by the constructor reports null for
 * each.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the repair operation.
 */
public class RepairResponse extends BeanSupport {
    private ErrorResponse errorResponse;
    private String repairResponseXML;

    public RepairResponse() {
        super("repairResponse");
    }

    /**
     * Callers read both getters, since the class itself does not mark which of the two is filled.
     */
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public String getRepairResponseXML() {
        return repairResponseXML;
    }

    public static class Factory {
        public static RepairResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new RepairResponse());
        }
    }
}
