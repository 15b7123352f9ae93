/*
 * Holds one SecureKeyController built when the class loads. If its constructor throws
 * SecureKeyInitException, getSecureKeyController returns null.
 */
package unnamed;

public class SecureKeyHolder
{
	private final static SecureKeyController secureKeyController;
	
	static
	{
		SecureKeyController keyController=null;
		try{
			keyController = new SecureKeyController();
		}
		catch(SecureKeyInitException ex){
			
		}
		secureKeyController=keyController;
	}
	
	public static SecureKeyController getSecureKeyController()
	{
		return SecureKeyHolder.secureKeyController;
	}
}
