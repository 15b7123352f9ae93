/*
 * Bundles a person's contact details with nested contact preferences and operating system data in
 * a plain get/set bean. Every field is a reference, so an unset field reads as null. It declares
 * no constructor, so instances come from the implicit one, which passes no element name to
 * BeanSupport, unlike the request and response elements. The nested Parser builds one by giving a
 * fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Contact details of the registered user, with the contact preferences and the system information
 * sent along.
 */
public class RegisteredUserInformation extends BeanSupport {
    /**
     * Each of the ten string fields is stored exactly as given. The setters neither trim nor check
     * their input, so an empty string and null stay distinct.
     */
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String companyName;
    private String jobTitle;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String phoneNumber;
    /**
     * Nested beans are held by reference, so a caller that changes the object after setting it
     * also changes what this instance holds.
     */
    private ContactUpdateInformation contactUpdateInformation;
    private SystemInformation systemInfo;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public ContactUpdateInformation getContactUpdateInformation() {
        return contactUpdateInformation;
    }

    public void setContactUpdateInformation(ContactUpdateInformation contactUpdateInformation) {
        this.contactUpdateInformation = contactUpdateInformation;
    }

    public SystemInformation getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInformation systemInfo) {
        this.systemInfo = systemInfo;
    }

    /**
     * Named Parser rather than Factory as in the operation elements, so callers must reach it by
     * this name.
     */
    public static class Parser {
        public static RegisteredUserInformation parse(XMLStreamReader reader) throws Exception {
            return read(reader, new RegisteredUserInformation());
        }
    }
}
