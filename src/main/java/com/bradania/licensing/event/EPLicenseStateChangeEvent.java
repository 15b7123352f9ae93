/*
 * Event carrying a feature, whether that feature is licensed, and a key made during construction.
 * initializeKey takes a value from LicenseUtils.roll9faceDice(6) and registers it as the secure
 * key with the LicensePropertyManager singleton. It then stores only the result of
 * LicenseUtils.SHA256 on that value in key.
 */
package com.bradania.licensing.event;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.config.LicensableFeature;

import unnamed.LicenseUtils;
import unnamed.StateChangeFailure;

public class EPLicenseStateChangeEvent {

	private LicensableFeature feature;
	private boolean licensed;
	private String key;
	
	public EPLicenseStateChangeEvent(LicensableFeature feature, boolean licensed) {
		super();
		this.feature 		= feature;
		this.licensed 		= licensed;
		
		initializeKey();
	}
	
	public LicensableFeature getFeature() {
		return feature;
	}

	public boolean isLicensed() {
		return licensed;
	}

	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		try {
			this.key = key;
		} catch (StateChangeFailure e) {
		}
	}
	

	/**
	 * Initializes the secure key for later use
	 */
	private final void initializeKey() {
		try {
			LicenseUtils licenseUtils 							= new LicenseUtils();
			final String randomKey 								= licenseUtils.roll9faceDice(6);
			setKey(randomKey);
			LicensePropertyManager.getInstance().setSecureKey(randomKey);
			// The order matters here. The manager receives the raw value before key is overwritten
			// with the SHA256 result, so the event exposes only the derived form while the manager
			// holds the original.
			setKey(licenseUtils.SHA256(getKey()));				
		} catch (StateChangeFailure e) {
		}
	}
	
	
}
