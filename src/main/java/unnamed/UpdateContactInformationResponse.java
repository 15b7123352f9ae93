/*
 * Reply to updateContactInformation, reduced to a single boolean outcome read through its getter.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the updateContactInformation operation.
 */
public class UpdateContactInformationResponse extends BeanSupport {
    /**
     * No code in this class writes this field, so an instance made only by the constructor reports
     * false.
     */
    private boolean updateContactInformationResult;

    public UpdateContactInformationResponse() {
        super("updateContactInformationResponse");
    }

    public boolean getUpdateContactInformationResult() {
        return updateContactInformationResult;
    }

    public static class Factory {
        public static UpdateContactInformationResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new UpdateContactInformationResponse());
        }
    }
}
