/*
 * Carries five strings for a createForceReturnPin request: activation ID, product, computer, email
 * address and first name. The caller sets each one; Factory.parse creates an empty instance and
 * passes it, with the reader, to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the createForceReturnPin operation.
 */
public class CreateForceReturnPin extends BeanSupport {
    /**
     * Each field stays null until its setter runs; none of the setters checks format or emptiness.
     */
    private String activationId;
    private String product;
    private String computerName;
    private String emailAddress;
    private String firstName;

    public CreateForceReturnPin() {
        super("createForceReturnPin");
    }

    public void setActivationId(String activationId) {
        this.activationId = activationId;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setComputerName(String computerName) {
        this.computerName = computerName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public static class Factory {
        public static CreateForceReturnPin parse(XMLStreamReader reader) throws Exception {
            return read(reader, new CreateForceReturnPin());
        }
    }
}
