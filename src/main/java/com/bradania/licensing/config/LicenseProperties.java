/*
 * Keeps the licensing state for one installation in a Java properties file at filePath. The
 * constructor loads that file into fields, or creates it empty. Setters for persisted fields
 * update the field and then rewrite the whole file through saveProperties. License type, last
 * known type, days remaining and the raw date string stay in memory only. Some null strings are
 * stored as the marker NONE and turned back into null on load.
 */
package com.bradania.licensing.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import unnamed.LicenseType;
import unnamed.PropertiesFailure;

public class LicenseProperties {

	private String filePath;

	private static final String activationIdKey						= "ACTIVATION_ID";
	private static final String demoActivationIdKey					= "DEMO_ACTIVATION_ID";
	private static final String checkedOutProductIdKey				= "CHECKED_OUT_PRODUCT_ID_FOR_TS";
	private static final String fulfillmentDateKey					= "FULFILLMENT_DATE";
	private static final String hasBeenActivatedKey					= "HAS_BEEN_ACTIVATED";
	private static final String currentVersionSentKey				= "HAS_CURRENT_VERSION_BEEN_SENT";

	private static final String fulfillmentIdKey					= "FULFILLMENT_ID";

	private static final String shortCodeRequestKey					= "SHORT_CODE_REQUEST";

	private static final String forceReturnKey						= "FORCE_RETURN";

	private String activationID;
	private String demoActivationID;
	private String checkedOutProductIDForTS;
	private Date fulfillmentDate;
	/**
	 * Set during load only when the stored date text cannot be parsed with dateFormat; otherwise
	 * changed only by setFullfillmentDateString.
	 */
	private String fulfillmentDateString;
	private SimpleDateFormat dateFormat;
	private boolean beenActivated;
	
	private LicenseType licenseType;
	private LicenseType lastKnownLicenseType;
	private int daysRemaining;
	private boolean licensed;
	
	private String shortCodeRequest;
	
	private String fulfillmentId;	
	private boolean forceReturnFlag = true;

	private String versionOfBuildSent;

	/**
	 * A single Properties instance serves both load and save. Keys read from disk that save does
	 * not overwrite, and keys skipped because their field is null, keep their earlier values in
	 * later writes.
	 */
	private Properties properties = new Properties();


	public LicenseProperties(String filePath) {
		super();
		this.filePath = filePath;

		// The pattern gives the full day name, the month name, a two-digit day and a four-digit
		// year, then two spaces, a dash and 24-hour time. Load parses with this same instance, so
		// changing the pattern makes previously stored dates fail to parse and land in
		// fulfillmentDateString.
		dateFormat = new SimpleDateFormat("EEEE MMMMM dd, yyyy  - HH:mm:ss");

		// Runs after dateFormat is assigned, because loading parses the stored date with it.
		loadProperties();		
	}

	public String getActivationID() {
		return activationID;
	}
	public void setActivationID(String activationID) {
		try {
			this.activationID = activationID;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}
	public String getDemoActivationID() {
		return demoActivationID;
	}
	public void setDemoActivationID(String demoActivationID) {
		try {
			this.demoActivationID = demoActivationID;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}
	public String getCheckedOutProductIDForTS() {
		return checkedOutProductIDForTS;
	}
	public void setCheckedOutProductIDForTS(String checkedOutProductIDForTS) {
		try {
			this.checkedOutProductIDForTS = checkedOutProductIDForTS;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}

	public String getFulfillmentDateString() {
		return fulfillmentDateString;
	}

	/**
	 * Updates memory only: no save follows, and saveProperties has no key for this field.
	 */
	public void setFullfillmentDateString(String fulfillmentDateString) {
		try {
			this.fulfillmentDateString = fulfillmentDateString;
		} catch (PropertiesFailure e) {
		}
	}

	public Date getFulfillmentDate() {
		return fulfillmentDate;
	}

	/**
	 * Returns null when no date was stored or the stored text failed to parse.
	 */
	public String getFormatedFulfillmentDate() {

		String result = null;

		if(fulfillmentDate != null) {
			result = dateFormat.format(fulfillmentDate);
		}

		return result;
	}

	public void setFulfillmentDate(Date fulfillmentDate) {
		try {
			this.fulfillmentDate = fulfillmentDate;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}

	public void setBeenActivated(boolean beenActivated) {
		try {
			this.beenActivated = beenActivated;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}

	/**
	 * saveProperties writes no key for licensed, so the value does not survive a reload; the call
	 * still rewrites the file with the other fields.
	 */
	public void setLicensed(boolean licensed) {
		try {
			this.licensed = licensed;
			
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}

	public LicenseType getLicenseType() {
		return this.licenseType;
	}

	/**
	 * In memory only; no save follows and no key holds the license type.
	 */
	public void setLicenseType(LicenseType licenseType) {
		try {
			this.licenseType = licenseType;
		} catch (PropertiesFailure e) {
		}
	}

	public LicenseType getLastKnownLicenseType() {
		return this.lastKnownLicenseType;
	}

	public void setLastKnownLicenseType(LicenseType lastKnownLicenseType) {
		try {
			this.lastKnownLicenseType = lastKnownLicenseType;
		} catch (PropertiesFailure e) {
		}
	}

	public boolean hasBeenActivated() {
		return beenActivated;
	}

	public boolean isLicensed() {
		return licensed;
	}

	public int getDaysRemaining() {
		return daysRemaining;
	}

	/**
	 * In memory only; the count is not written to the file.
	 */
	public void setDaysRemaining(int daysRemaining) {
		try {
			this.daysRemaining = daysRemaining;
		} catch (PropertiesFailure e) {
		}
	}

	public String getVersionOfBuildSent() {
		return versionOfBuildSent;
	}

	public void setVersionOfBuildSent(String versionOfBuildSent) {
		try {
			this.versionOfBuildSent = versionOfBuildSent;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}

	public String getShortCodeRequest() {
		return shortCodeRequest;
	}

	public void setShortCodeRequest(String shortCodeRequest) {
		try {
			this.shortCodeRequest = shortCodeRequest;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}

	public String getFulfillmentId() {
		return fulfillmentId;
	}

	public void setFulfillmentId(String fulfillmentId) {
		try {
			this.fulfillmentId = fulfillmentId;
			saveProperties();
		} catch (PropertiesFailure e) {
		}
	}

	/**
	 * No shown method assigns forceReturnFlag, so this returns its initial value, true.
	 */
	public boolean forceReturn() {
		return forceReturnFlag;
	}

	/**
	 * Load and create the properties file if it does not exist yet
	 */
	private final void loadProperties() {
		try {
			File file = new File(filePath);
			// When the file is missing it is created empty and every field keeps its default:
			// null, false or zero, with forceReturnFlag true.
			if(file.exists()) {

				properties.load(new FileInputStream(filePath));

				activationID = properties.getProperty(activationIdKey);
				// NONE is the marker saveProperties writes for a null id, so it is turned back
				// into null here.
				if("NONE".equals(activationID))
					activationID = null;

				demoActivationID = properties.getProperty(demoActivationIdKey);
				if("NONE".equals(demoActivationID))
					demoActivationID = null;

				checkedOutProductIDForTS = properties.getProperty(checkedOutProductIdKey);

				String activatedFlag = properties.getProperty(hasBeenActivatedKey);
				// Only the exact text T counts as activated; F, a missing key or any other text
				// gives false.
				beenActivated = ("T".equals(activatedFlag)?true:false);

				versionOfBuildSent = properties.getProperty(currentVersionSentKey);
				if("NONE".equals(versionOfBuildSent))
					versionOfBuildSent = null;

				String fulfillmentDateText = properties.getProperty(fulfillmentDateKey);

				if(fulfillmentDateText != null) {
					try {
						// On a parse failure fulfillmentDate stays null and the raw text is kept
						// in fulfillmentDateString instead.
						fulfillmentDate = dateFormat.parse(fulfillmentDateText);
					} catch (ParseException e) {
						fulfillmentDateString = fulfillmentDateText;
					}
				}

				fulfillmentId = properties.getProperty(fulfillmentIdKey);
				shortCodeRequest = properties.getProperty(shortCodeRequestKey);
			}
			else {
				file.createNewFile();
			}
		} catch (IOException e) {
			// IO errors are printed and swallowed, leaving any fields read before the failure set
			// and the rest at their defaults.
			e.printStackTrace();
		}
	}

	private final void saveProperties() {
		try {
			// Keys with a NONE marker are always written. The other keys are written only when
			// their field is non-null, so nulling one of those fields leaves its earlier value in
			// properties and on disk.
			if(activationID != null) {
				properties.setProperty(activationIdKey, activationID);
			}
			else {
				properties.setProperty(activationIdKey, "NONE");
			}

			if(demoActivationID != null) {
				properties.setProperty(demoActivationIdKey, demoActivationID);
			}
			else {
				properties.setProperty(demoActivationIdKey, "NONE");
			}

			if(beenActivated == true) {
				properties.setProperty(hasBeenActivatedKey, "T");
			}
			else {
				properties.setProperty(hasBeenActivatedKey, "F");
			}

			if(versionOfBuildSent != null) {
				properties.setProperty(currentVersionSentKey, versionOfBuildSent);
			}
			else {
				properties.setProperty(currentVersionSentKey, "NONE");
			}

			if(checkedOutProductIDForTS != null) {
				properties.setProperty(checkedOutProductIdKey, checkedOutProductIDForTS);
			}

			if(fulfillmentDate != null) {
				properties.setProperty(fulfillmentDateKey, dateFormat.format(fulfillmentDate));
			}

			if(shortCodeRequest != null) {
				properties.setProperty(shortCodeRequestKey, shortCodeRequest);
			}

			if(fulfillmentId != null) {
				properties.setProperty(fulfillmentIdKey, fulfillmentId);
			}

			// Writes every key held in properties, including ones loaded from disk and not touched
			// since, under a fixed header comment.
			properties.store(new FileOutputStream(filePath), "EP Licensing Properties File");

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}
}
