/*
 * Holds the reply to a recoverActivationId request as a single boolean result. Its Factory parses
 * a reply by giving a fresh instance to the inherited read and returning the result.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the recoverActivationId operation.
 */
public class RecoverActivationIdResponse extends BeanSupport {
    /**
     * No code in this class writes this field, so an instance made only by the constructor reports
     * false.
     */
    private boolean recoverActivationIdResult;

    public RecoverActivationIdResponse() {
        super("recoverActivationIdResponse");
    }

    public boolean getRecoverActivationIdResult() {
        return recoverActivationIdResult;
    }

    public static class Factory {
        public static RecoverActivationIdResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new RecoverActivationIdResponse());
        }
    }
}
