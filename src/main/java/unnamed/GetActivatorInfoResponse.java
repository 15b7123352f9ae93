/*
 * Wraps a RegisteredUserInfoResponse2 as the getActivatorInfo result. Factory.parse creates an
 * empty instance and passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getActivatorInfo operation.
 */
public class GetActivatorInfoResponse extends BeanSupport {
    /**
     * Null until filled; this class never assigns it, so callers should check the getter for null.
     */
    private RegisteredUserInfoResponse2 getActivatorInfoResult;

    public GetActivatorInfoResponse() {
        super("getActivatorInfoResponse");
    }

    public RegisteredUserInfoResponse2 getGetActivatorInfoResult() {
        return getActivatorInfoResult;
    }

    public static class Factory {
        public static GetActivatorInfoResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetActivatorInfoResponse());
        }
    }
}
