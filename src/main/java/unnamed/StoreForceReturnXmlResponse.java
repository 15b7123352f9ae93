/*
 * Reply to storeForceReturnXml, whose only result is an ErrorResponse rather than a flag or a
 * document.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the storeForceReturnXml operation.
 */
public class StoreForceReturnXmlResponse extends BeanSupport {
    /**
     * No code in this class writes this field, so an instance made only by the constructor returns
     * null from the getter.
     */
    private ErrorResponse storeForceReturnXmlResult;

    public StoreForceReturnXmlResponse() {
        super("storeForceReturnXmlResponse");
    }

    public ErrorResponse getStoreForceReturnXmlResult() {
        return storeForceReturnXmlResult;
    }

    public static class Factory {
        public static StoreForceReturnXmlResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new StoreForceReturnXmlResponse());
        }
    }
}
