package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Response element of the isActivationIdActivatedOnMachines operation; the client uses none of its
 * content.
 */
public class IsActivationIdActivatedOnMachinesResponse extends BeanSupport {
    public IsActivationIdActivatedOnMachinesResponse() {
        super("isActivationIdActivatedOnMachinesResponse");
    }

    public static class Factory {
        public static IsActivationIdActivatedOnMachinesResponse parse(XMLStreamReader reader) throws Exception {
            return read(reader, new IsActivationIdActivatedOnMachinesResponse());
        }
    }
}
