/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * One feature from one licence source. Checkout is always refused, so check-in, which gives back
 * only a licence this instance checked out, is refused too.
 */
public class License {

	/** FLEXlm's public error number for "licensed number of users already reached". */
	private static final int NO_LICENSES_REMAINING = -4;
	/** FLEXlm's public error number for "no such feature": none is checked out to give back. */
	private static final int NO_SUCH_FEATURE = -5;

	private final FeatureSpecifier feature;
	private final LicenseSource source;
	private boolean checkedOut = false;

	public License(FeatureSpecifier feature, LicenseSource source) throws FlexlmException {
		this.feature = feature;
		this.source = source;
	}

	public void checkout(int count) throws FlexlmException {
		throw new FlexlmException(NO_LICENSES_REMAINING, "No licence of " + feature + " is available on " + source);
	}

	public void checkin() throws FlexlmException {
		if (!checkedOut) {
			throw new FlexlmException(NO_SUCH_FEATURE, "No licence of " + feature + " is checked out from " + source);
		}
		checkedOut = false;
	}
}
