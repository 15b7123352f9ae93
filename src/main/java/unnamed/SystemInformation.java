/*
 * Records an operating system's name and version as two strings with getters and setters, and
 * RegisteredUserInformation nests it. It has no constructor, so it passes no element name to
 * BeanSupport.
 */
package unnamed;

import javax.xml.stream.XMLStreamReader;

/**
 * Operating system of the machine a request comes from.
 */
public class SystemInformation extends BeanSupport {
    private String osName;
    private String osVersion;

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public static class Factory {
        public static SystemInformation parse(XMLStreamReader reader) throws Exception {
            return read(reader, new SystemInformation());
        }
    }
}
