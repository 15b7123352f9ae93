/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * Names the feature and version a License checks out.
 */
public class FeatureSpecifier {

	private final String name;
	private final String version;

	public FeatureSpecifier(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String toString() {
		return name + " " + version;
	}
}
