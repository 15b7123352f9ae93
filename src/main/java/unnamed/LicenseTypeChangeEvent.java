package unnamed;

/**
 * Carries the licence type that was just set.
 */
public class LicenseTypeChangeEvent {

	private LicenseType licenseType;

	public LicenseTypeChangeEvent(LicenseType licenseType) {
		this.licenseType = licenseType;
	}

	public LicenseType getLicenseType() {
		return licenseType;
	}
}
