/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * One feature from one licence source. Checkout is always refused; check-in has nothing to give back.
 */
public class License {

	/** FLEXlm's public error number for "licensed number of users already reached". */
	private static final int NO_LICENSES_REMAINING = -4;

	private final FeatureSpecifier feature;
	private final LicenseSource source;

	public License(FeatureSpecifier feature, LicenseSource source) throws FlexlmException {
		this.feature = feature;
		this.source = source;
	}

	public void checkout(int count) throws FlexlmException {
		throw new FlexlmException(NO_LICENSES_REMAINING, "No licence of " + feature + " is available on " + source);
	}

	public void checkin() throws FlexlmException {
	}
}
