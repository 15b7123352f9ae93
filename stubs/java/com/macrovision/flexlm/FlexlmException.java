/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * A FLEXlm failure. The major number is FLEXlm's public error number, which the client maps to its
 * own error codes.
 */
public class FlexlmException extends Exception {

	private final int major;

	public FlexlmException(int major, String message) {
		super(message);
		this.major = major;
	}

	public int getMajor() {
		return major;
	}
}
