/*
 * Holds three contact-permission flags, each with a getter and a setter. There is no constructor,
 * so the implicit one calls BeanSupport's no-argument constructor and passes no element name,
 * unlike the operation classes. Factory.parse hands a fresh instance to the inherited read.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * How the registered user agrees to be contacted.
 */
public class ContactUpdateInformation extends BeanSupport {
    /**
     * All three flags start false, so a flag that is never set reads as not agreed.
     */
    private boolean viaEmail;
    private boolean viaMail;
    private boolean viaPhone;

    public boolean getViaEmail() {
        return viaEmail;
    }

    public void setViaEmail(boolean viaEmail) {
        this.viaEmail = viaEmail;
    }

    public boolean getViaMail() {
        return viaMail;
    }

    public void setViaMail(boolean viaMail) {
        this.viaMail = viaMail;
    }

    public boolean getViaPhone() {
        return viaPhone;
    }

    public void setViaPhone(boolean viaPhone) {
        this.viaPhone = viaPhone;
    }

    public static class Factory {
        public static ContactUpdateInformation parse(XMLStreamReader reader) throws Exception {
            return read(reader, new ContactUpdateInformation());
        }
    }
}
