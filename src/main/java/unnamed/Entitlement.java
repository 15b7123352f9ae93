/*
 * Describes a requested entitlement: activation counts, product name and version, order origin,
 * sold-to organization and whether the license is unserved. It has setters only and no
 * constructor, so the implicit constructor calls BeanSupport's no-argument one without an element
 * name. Factory.parse hands a fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Entitlement asked for by getDemoProduct.
 */
public class Entitlement extends BeanSupport {
    /**
     * Until set, the two ints are 0, the strings and origin are null and unservedLicense is false;
     * the setters accept any value, including negative counts.
     */
    private int numberOfActivationIDs;
    private int numberOfActivations;
    private String productName;
    private String productVersion;
    private OrderOrigin origin;
    private String soldToOrganization;
    private boolean unservedLicense;

    public void setNumberOfActivationIDs(int numberOfActivationIDs) {
        this.numberOfActivationIDs = numberOfActivationIDs;
    }

    public void setNumberOfActivations(int numberOfActivations) {
        this.numberOfActivations = numberOfActivations;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setOrigin(OrderOrigin origin) {
        this.origin = origin;
    }

    public void setSoldToOrganization(String soldToOrganization) {
        this.soldToOrganization = soldToOrganization;
    }

    public void setUnservedLicense(boolean unservedLicense) {
        this.unservedLicense = unservedLicense;
    }

    public static class Factory {
        public static Entitlement parse(XMLStreamReader reader) throws Exception {
            return read(reader, new Entitlement());
        }
    }
}
