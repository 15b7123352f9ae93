/*
 * Activation request details as a complex type: BeanSupport writes each field as a same-named
 * child element, in declaration order, under the name the caller gives; Factory.parse reads them
 * back.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Details sent with an activation request.
 */
public class ActivationDetails extends BeanSupport {
    private boolean demo;
    /**
     * Sent as a nested element with one string child per ID; omitted while null.
     */
    private ArrayOfString additionalActivationIDS;
    private String uniqueMachineName;
    private String machineName;
    /**
     * Primitives cannot be null, so this and demo are always sent, as 0 and false if unset.
     */
    private int demoDuration;
    private String demoAcquiredFrom;

    public boolean getDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public void setAdditionalActivationIDS(ArrayOfString additionalActivationIDS) {
        this.additionalActivationIDS = additionalActivationIDS;
    }

    public void setUniqueMachineName(String uniqueMachineName) {
        this.uniqueMachineName = uniqueMachineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setDemoDuration(int demoDuration) {
        this.demoDuration = demoDuration;
    }

    public void setDemoAcquiredFrom(String demoAcquiredFrom) {
        this.demoAcquiredFrom = demoAcquiredFrom;
    }

    public static class Factory {
        public static ActivationDetails parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ActivationDetails());
        }
    }
}
