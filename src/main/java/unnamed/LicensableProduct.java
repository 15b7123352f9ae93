/*
 * Holds a product name and version set through two setters that do no checks; unlike the element
 * classes it passes no name to the base constructor, and its parser lives in
 * LicensableProductFactory rather than Factory.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Product name and version sent with an activation request.
 */
public class LicensableProduct extends BeanSupport {
    private String productName;
    private String productVersion;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public static class LicensableProductFactory {
        public static LicensableProduct parse(XMLStreamReader reader) throws Exception {
            return read(reader, new LicensableProduct());
        }
    }
}
