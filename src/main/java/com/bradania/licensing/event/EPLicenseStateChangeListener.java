package com.bradania.licensing.event;

/**
 * Implemented by the host application to hear whether its licensable feature is licensed.
 */
public interface EPLicenseStateChangeListener {
	public void licenseStateChanged(EPLicenseStateChangeEvent event);
}
