/*
 * Bundles the configuration one product's licensing flow needs: the owning Swing frame, the full
 * and demo features, the server name, three web addresses and a ShortCodeFileNames source of file
 * paths. All of these are fixed in the public constructor. The file helpers ask fileLocations for
 * a path on every call and then check that file on disk or read it as a properties file.
 */
package com.bradania.licensing.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;

import unnamed.ShortCodeFileFailure;
import unnamed.ShortCodeFileNames;

public class LicensableProductProperties {

	private JFrame frame;

	private LicensableFeature licensableFeature;
	private LicensableFeature demoLicensableFeature;

	private String serverName;
	private String purchaseURL;
	private String demoURL;

	private String activationIdRecoverURL;

	private ShortCodeFileNames fileLocations;

	/**
	 * Reached only through the public constructor's this() call, so every instance is built from
	 * the full argument list.
	 */
	private LicensableProductProperties() {

	}

	public LicensableProductProperties(JFrame frame, LicensableFeature licensableFeature, LicensableFeature demoLicensableFeature, String serverName, String purchaseURL, String demoURL, String activationIdRecoverURL, ShortCodeFileNames fileLocations) {
		this();

		this.frame 					= frame;
		this.licensableFeature		= licensableFeature;
		this.demoLicensableFeature	= demoLicensableFeature;
		this.serverName				= serverName;
		this.purchaseURL			= purchaseURL;
		this.demoURL				= demoURL;
		this.activationIdRecoverURL = activationIdRecoverURL;
		this.fileLocations			= fileLocations;
	}

	public JFrame getFrame() {
		return frame;
	}

	public String getShortCodeASRFile() {
		try {
			return fileLocations.getShortCodeFileName();
		} catch (ShortCodeFileFailure e) {
		}
		return null;
	}

	public String getDemoShortCodeASRFile() {
		try {
			return fileLocations.getDemoShortCodeFileName();
		} catch (ShortCodeFileFailure e) {
		}
		return null;
	}

	public LicensableFeature getLicensableFeature() {
		return licensableFeature;
	}

	public LicensableFeature getDemoLicensableFeature() {
		return demoLicensableFeature;
	}

	public String getServerName() {
		return serverName;
	}

	public String getPurchaseURL() {
		return purchaseURL;
	}

	public String getDemoURL() {
		return demoURL;
	}

	public String getActivationIdRecoverURL() {
		return activationIdRecoverURL;
	}

	/**
	 * Goes through getShortCodeASRFile and checks the file system on each call, so the answer
	 * follows the file appearing or disappearing.
	 */
	public boolean doesShortCodeASRFileExisit() {
		try {
			return new File(getShortCodeASRFile()).exists();
		} catch (ShortCodeFileFailure e) {
		}

		return false;
	}

	/**
	 * Returns the initial default text when the file is absent. When the file loads, it returns
	 * the DEMO_ACQUIRED_FROM entry, or null if that key is missing. If reading fails with
	 * IOException, it returns a fixed message instead.
	 */
	public String getDemoAcquiredFrom() {
		String result = "Uknown";
		if(new File(fileLocations.getDemoAcquiredFromFileName()).exists() == true) {

			Properties properties = new Properties();
			try {
				// The path is requested from fileLocations a second time here rather than reused
				// from the existence check.
				properties.load(new FileInputStream(fileLocations.getDemoAcquiredFromFileName()));
				result = properties.getProperty("DEMO_ACQUIRED_FROM");
			} catch (IOException e) {
				result = "Unknown - Demo Acquired From File Not Found";
			}
		}


		return result;
	}

}
