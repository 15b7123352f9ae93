/*
 * Carries the result of the user lookup operations as two fields: the registered user's details
 * and an error description. Both are exposed through getters only.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Result of getRegisteredUserInfo, getActivatorInfo and getContactInfo: the registered user, or the
 * error.
 */
public class RegisteredUserInfoResponse2 extends BeanSupport {
    /**
     * Neither field has a setter, and the class declares no constructor, so the implicit one
     * leaves both null and passes no element name to BeanSupport.
     */
    private RegisteredUserInformation registeredUserInfo;
    private ErrorResponse errorResponse;

    public RegisteredUserInformation getRegisteredUserInfo() {
        return registeredUserInfo;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public static class Parser {
        public static RegisteredUserInfoResponse2 parse(XMLStreamReader reader) throws Exception {
            return read(reader, new RegisteredUserInfoResponse2());
        }
    }
}
