/*
 * Describes one tracker user by user name, contact data and project, all as six strings with
 * setters only. It declares no constructor, so unlike the operation elements it passes no element
 * name to BeanSupport. The Factory parses by giving a fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * A user of the served licence tracker.
 */
public class ServedLicenseUser extends BeanSupport {
    /**
     * Each setter stores its argument as given, so null and empty strings pass through unchanged.
     */
    private String userName;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String emailAddress;
    private String project;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public static class Factory {
        public static ServedLicenseUser parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ServedLicenseUser());
        }
    }
}
