package unnamed;

import com.macrovision.flexlm.VendorInfo;

/**
 * The vendor information handed to the FLEXlm licence source of the served model. It holds no
 * vendor keys.
 */
public class LicenseVendorInfo extends VendorInfo {
}
