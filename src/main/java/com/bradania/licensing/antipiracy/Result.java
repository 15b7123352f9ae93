/*
 * Holds a Boolean status and a String value as a mutable pair; good (true) and bad (false) are
 * shared constants for callers to use as a status.
 */
package com.bradania.licensing.antipiracy;

import unnamed.ResultFailure;

public class Result {

	public static final Boolean good;
	public static final Boolean bad;

	/**
	 * Null until setStatus is called, so unboxing getStatus before then throws
	 * NullPointerException.
	 */
	private Boolean status;
	private String value;

	static {
		good 				= true;
		bad 				= false;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		try {
			this.value = value;
		} catch (ResultFailure e) {
		}
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		try {
			this.status = status;
		} catch (ResultFailure e) {
		}
	}



}
