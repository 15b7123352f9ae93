/*
 * Writes the JVM's OS name and version into the given SystemInformation, creating one when null,
 * and returns it.
 */
package unnamed;

public class SystemInfoUtils {

    public static SystemInformation populateSystemInformation(SystemInformation systemInfo) {
        if (systemInfo == null) {
            systemInfo = new SystemInformation();
        }
        
        systemInfo.setOsName(System.getProperty("os.name"));
        systemInfo.setOsVersion(System.getProperty("os.version"));

        return systemInfo;
    }

}
