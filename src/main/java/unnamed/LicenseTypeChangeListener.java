package unnamed;

/**
 * Told each time the licence type is set.
 */
public interface LicenseTypeChangeListener {
	public void licenseTypeChanged(LicenseTypeChangeEvent licenseTypeChangeEvent);
}
