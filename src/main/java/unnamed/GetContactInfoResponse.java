/*
 * Carries the getContactInfoResponse element, whose name goes to the base constructor, with one
 * RegisteredUserInfoResponse2 result; Factory.parse hands the reader and a fresh instance to the
 * inherited read and returns its result.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the getContactInfo operation.
 */
public class GetContactInfoResponse extends BeanSupport {
    private RegisteredUserInfoResponse2 getContactInfoResult;

    public GetContactInfoResponse() {
        super("getContactInfoResponse");
    }

    public RegisteredUserInfoResponse2 getGetContactInfoResult() {
        return getContactInfoResult;
    }

    public static class Factory {
        public static GetContactInfoResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetContactInfoResponse());
        }
    }
}
