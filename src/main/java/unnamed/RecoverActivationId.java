package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the recoverActivationId operation: asks the service to e-mail the activation
 * ID of a product.
 */
public class RecoverActivationId extends BeanSupport {
    private String emailAddress;
    private String productName;

    public RecoverActivationId() {
        super("recoverActivationId");
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public static class Factory {
        public static RecoverActivationId parse(XMLStreamReader reader) throws Exception {
            return read(reader, new RecoverActivationId());
        }
    }
}
