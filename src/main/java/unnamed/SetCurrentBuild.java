/*
 * Request that sets the current build for an activation ID, pairing the ID string with an AppBuild
 * bean. Both fields are write-only, and parsing goes through the inherited read on a fresh
 * instance.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Request element of the setCurrentBuild operation.
 */
public class SetCurrentBuild extends BeanSupport {
    private String activationID;
    /**
     * Held by reference, not copied, so later changes to the passed AppBuild show up in this
     * request.
     */
    private AppBuild build;

    public SetCurrentBuild() {
        super("setCurrentBuild");
    }

    public void setActivationID(String activationID) {
        this.activationID = activationID;
    }

    public void setBuild(AppBuild build) {
        this.build = build;
    }

    public static class Factory {
        public static SetCurrentBuild parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SetCurrentBuild());
        }
    }
}
