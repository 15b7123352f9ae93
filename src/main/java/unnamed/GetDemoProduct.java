/*
 * Builds the getDemoProduct request from an Entitlement and a unique machine name, each set
 * through its own setter; Factory.parse gives the reader and a fresh instance to the inherited
 * read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the getDemoProduct operation.
 */
public class GetDemoProduct extends BeanSupport {
    private Entitlement entitlement;
    private String uniqueMachineName;

    public GetDemoProduct() {
        super("getDemoProduct");
    }

    public void setEntitlement(Entitlement entitlement) {
        this.entitlement = entitlement;
    }

    public void setUniqueMachineName(String uniqueMachineName) {
        this.uniqueMachineName = uniqueMachineName;
    }

    public static class Factory {
        public static GetDemoProduct parse(XMLStreamReader reader) throws Exception {
            return read(reader, new GetDemoProduct());
        }
    }
}
