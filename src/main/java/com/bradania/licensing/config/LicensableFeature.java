/*
 * Describes a licensed feature and the product it belongs to: all six strings are set in the
 * constructor and no shown method changes them. Getters read them back, and two getters compose
 * the product id and the display title that callers use.
 */
package com.bradania.licensing.config;

import unnamed.FeatureFailure;

public class LicensableFeature {
	
	private String featureName;
	private String featureVersion;
	
	private String productName;
	private String productVersion;
	
	private String displayVersion;
	private String productDisplayName;

	public LicensableFeature(String featureName, String featureVersion, String productName, String productVersion, String displayVersion, String productDisplayName) {
		this.featureName = featureName;
		this.featureVersion = featureVersion;
		this.productName = productName;
		this.productVersion = productVersion;
		this.displayVersion = displayVersion;
		this.productDisplayName = productDisplayName;
	}

	public String getFeatureName() {
		return featureName;
	}

	public String getFeatureVersion() {
		return featureVersion;
	}
	
	/**
	 * Returns the product id in the form NAME=productName;VERSION=productVersion
	 */
	public String getProductIDForCheckedOutFeature() {
		try {
			// Example: productName "App" and productVersion "2.0" give "NAME=App;VERSION=2.0"; a
			// null field appears as the text "null" because of string concatenation.
			return "NAME=" + productName + ";VERSION=" + productVersion;
		} catch (FeatureFailure e) {
		}
		return null;
	}

	public String getProductName() {
		return productName;
	}

	
	/**
	 * Returns the display name in the form productDisplayName - vdisplayVersion
	 */
	public String getProductDisplayNameWithVersion() {
		try {
			// Example: productDisplayName "App" with displayVersion "2.0" gives "App - v2.0".
			return productDisplayName + " - v" + this.displayVersion;
		} catch (FeatureFailure e) {
		}
		return null;
	}

	public String getProductDisplayName() {
		return productDisplayName;
	}

}
