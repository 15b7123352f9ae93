/*
 * Java side of two native libraries, Licensing and Licensing_libFNP, which are loaded once when
 * the class initializes. Each construction calls the native initialize and discards its int
 * result; cleanUp is never called by this class. The other methods are native calls for
 * activation, return, repair, short-code and borrow exchanges and for feature and product lookups.
 * They pass ids, XML, file paths and feature names as strings and return strings, string arrays,
 * booleans or int codes.
 */
package com.bradania.licensing.trustedstorage;

public class JNIActivator {
	
	static {
        // Licensing is loaded before Licensing_libFNP, and a failure on the first skips the
        // second. loadLibrary reports failures as UnsatisfiedLinkError, an Error that the
        // ParseException handler does not catch, so it propagates out of class initialization.
        try {
			System.loadLibrary("Licensing");
	        System.loadLibrary("Licensing_libFNP");
		} catch (ParseException e) {
		}
        
        
    }
	
	public JNIActivator() {
		initialize();
	}
	
	
	private native int initialize();
	public native int cleanUp();
	
	public native String getActivationXML(String activationID);	
	public native String getReturnXML(String activationID);	
	public native String getReturnXMLCancel(String activationID);
	public native int processReturnResponseXML(String xml);
	
	public native int processActivationResponseXML(String xml);
	
	public native String getShortCodeASR(String asrFile);
	public native int processShortCodeASR(String shortCodeResponse, String activationID);
	public native String getReturnShortCodeASR(String asrFile, String fulfillmentID);
	public native int returnShortCodeASR(String shortCode);
	public native int cancelShortCodeReturn(String asrFile, String trustedStoragePassword);
	
	public native String getFulfillmentIDFromActID(String activationID, boolean demo);
	public native int processGracePeriodASR(String asrDetails);
	
	public native boolean hasDemoBeenActivated(String filePath);

	public native String[] getAllActivationIDs();
	
	public native String getRepairXML(String productID);
	public native int processRepairResponseXML(String xml);
	
	public native boolean doesTSNeedToBeRepaired(String productID, boolean demosOnly);
	public native String getRepairShortCode(String asrFile, String fulfillmentID);
	public native int processRepairShortCode(String asrFile, String shortCode);

	
	
	public native int checkOut(String featureName, String featureVersion, boolean standAlone);
	public native String getUniqueMachineName();
	public native String borrowLicense(String featureName, String endDate, String serverString);
	public native int returnBorrowedLicense(String fulfillmentID, String serverString);
    public native int repairBorrowedLicense(String fulfillmentID, String serverString);
    public native String[] getAllFeatureLinesForFeature(String featureName);
    public native String getExpirationDateForFeatureLine(String featureLine);
	
	
    public native String getActivationIDForFeatureLine(String featureLine);
    public native String getProductIDForFeatureLine(String featureLine);
    public native String getFulfillmentIDForProductID(String productID, boolean demo);
    public native String getActivationIDForProductID(String productID);
    public native String getExpirationDateForProductID(String productID);
    
    public native int deleteFulfillmentForProductID(String productID);
    
    public native int getTrustedStorageFlag(String filePath);
    
    

	/**
	 * An unchecked exception with no fields or message. It is the type caught in the static block
	 * above.
	 */
	public static class ParseException extends RuntimeException
	{
	}
}
