package unnamed;

import com.bradania.licensing.trustedstorage.JNIActivator;

import java.security.MessageDigest;

public class LicenseUtils {
	
	public static final JNIActivator activator;
	/**
	 * Created once. If it is null after AnchorInitException, getAnchor fails inside its try and
	 * reports READ_ANCHOR_ERR.
	 */
	static
	{
		JNIActivator helperActivator= null;
		try{
			helperActivator = new JNIActivator();
		}
		catch (AnchorInitException anchorException) {
			helperActivator = null;
		}
		activator =  helperActivator;
	}

	
	/**
	 * getAnchor is used to get the Anchor string
	 * @return the unique machine name
	 * @throws LicenseErrorException if the anchor cannot be read or is empty
	 */
	public String getAnchor() throws LicenseErrorException
	{
		String anchor = null;
		
		// The empty-anchor exception is caught by the catch-all below and rethrown with its
		// message, so every failure surfaces as READ_ANCHOR_ERR.
		try {
			anchor = activator.getUniqueMachineName();
			if ( anchor == null || anchor.length() == 0 ) {
				throw new LicenseErrorException(ClientErrorCode.READ_ANCHOR_ERR, "FNO Anchor is null or empty");
			}
		} catch (Exception ex) {
			throw new LicenseErrorException(ClientErrorCode.READ_ANCHOR_ERR, ex.getMessage());
		}

		return activator.getUniqueMachineName();
	}
	
	
	//Code to roll the dice
	public String roll9faceDice(int numberOfDice)
	{
		// Each die gives 1 to 6, and their digits are concatenated: 3 dice might give "425". A
		// count of zero or less gives "".
		StringBuffer buffer = new StringBuffer();
		for(int i =0;i<numberOfDice;i++)
		{
			int dice = (int)(Math.random()*6+1);
			buffer.append(new Integer(dice));
		}
		return buffer.toString();
	}
	
	// SHA256 hash of the input string; the input itself if hashing fails
	public String SHA256(String input){
		String ans = "";
		// A null input throws inside the try and is returned as is, so the result is null.
		try{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(input.getBytes("UTF-8"));
			byte[] ansInByte = digest.digest();
			ans = new String(ansInByte) ;
		}
		catch(Exception e)
		{
			ans = input;
		}
		return ans;
	}	
}
