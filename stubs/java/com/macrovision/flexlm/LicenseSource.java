/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * Where licences are checked out from: a licence server given as "port@host".
 */
public class LicenseSource {

	private final String portAtHost;

	private LicenseSource(String portAtHost) {
		this.portAtHost = portAtHost;
	}

	/**
	 * No connection is made here, so the connection-data callback is never handed a Heartbeat.
	 */
	public static LicenseSource createLicenseSource(String portAtHost, VendorInfo vendorInfo, ConnectionDataAdapter connectionData)
		throws FlexlmException {
		return new LicenseSource(portAtHost);
	}

	public String toString() {
		return portAtHost;
	}
}
