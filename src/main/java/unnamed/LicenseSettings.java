/*
 * Holds a single shared settings object, created on the first getInstance call and returned by
 * every later one; its secure key and anchor stay null until a caller sets them.
 */
package unnamed;

/**
 * Holds the secure key and anchor used by the licensing code.
 */
public class LicenseSettings {
  private String secureKey = null;
  private String anchor = null;
  private static LicenseSettings instance = null;

  public static LicenseSettings getInstance(){
    if( LicenseSettings.instance == null ) {
      LicenseSettings.instance = new LicenseSettings();
    }
    return LicenseSettings.instance;
  }
  
  public String getSecureKey() {
    return secureKey;
  }

  public void setSecureKey(String secureKey) {
    this.secureKey = secureKey;
  }

  public String getAnchor() {
    return anchor;
  }

  public void setAnchor(String anchor) {
    this.anchor = anchor;
  }
}
