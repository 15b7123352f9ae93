package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the tracker's hasUserRegistered operation, in the namespace of its response,
 * HasUserRegisteredResponse.
 */
public class HasUserRegistered extends BeanSupport {
    private String userName;

    public HasUserRegistered() {
        super("http://soap.example/", "hasUserRegistered");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static class Factory {
        public static HasUserRegistered parse(XMLStreamReader reader) throws Exception {
            return read(reader, new HasUserRegistered());
        }
    }
}
