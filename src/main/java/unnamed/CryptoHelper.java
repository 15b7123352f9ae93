/*
 * Decrypts an RSA-encrypted data resource, using a private key that is also loaded as a classpath
 * resource through the system class loader. getAppEntry first loads the key, then streams the
 * ciphertext through the cipher and returns the plaintext as a String. On any exception it prints
 * the stack trace and returns an empty string.
 */
package unnamed;

import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoHelper {

	private static final String CIPHER_ALGORITHM = "RSA";
	private static final String CIPHER_OPERATION_MODE_DECRYPT = "decrypt";
	private static final String CIPHER_OPERATION_MODE_ENCRYPT = "encrypt";
	private static final String LICENSE_CIPHER_PRIVATE_KEY = "eprsa.pri";
	private static final String LICENSE_CIPHER_ENCRYPTED_DATA = "epjce.cph";

	
	/**
	 * The mode string picks the key type: "encrypt" gives an X.509 public key, "decrypt" gives a
	 * PKCS#8 private key, and any other value throws. The resource is read in a single read sized
	 * by available().
	 */
	private static Key loadKey(String cipherAlgorithm, String cipherMode, String keyName)
	throws Exception
	{
		try {
			KeyFactory keyFactory=KeyFactory.getInstance(cipherAlgorithm);
			InputStream in = ClassLoader.getSystemResourceAsStream(keyName);
			byte[] encodedKey=new byte[in.available()];
			in.read(encodedKey);
			in.close();
	
			Key key=null;
			
			if(cipherMode.equalsIgnoreCase(CIPHER_OPERATION_MODE_ENCRYPT))
				key = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
			else if(cipherMode.equalsIgnoreCase(CIPHER_OPERATION_MODE_DECRYPT))
				key = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
			else
				throw new Exception("Invalid mode: " +cipherMode);
			return(key);
			}
		catch (CryptoException ce) {
			return null;
		}
	}
	
	public static String getAppEntry(){

		try {
	    	Key key = loadKey(CIPHER_ALGORITHM, CIPHER_OPERATION_MODE_DECRYPT, LICENSE_CIPHER_PRIVATE_KEY);
	    	return decryptResource(CIPHER_ALGORITHM, CIPHER_OPERATION_MODE_DECRYPT, key, LICENSE_CIPHER_ENCRYPTED_DATA);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return "";
		
	}
	
	private static String decryptResource(String cipherAlgorithm, String cipherMode, Key key, String msgName)
	throws Exception
	{
		try {
			Cipher cipher=Cipher.getInstance(cipherAlgorithm);
	
			if(cipherMode.equalsIgnoreCase(CIPHER_OPERATION_MODE_ENCRYPT))
				cipher.init(Cipher.ENCRYPT_MODE, key);
			else if(cipherMode.equalsIgnoreCase(CIPHER_OPERATION_MODE_DECRYPT))
				cipher.init(Cipher.DECRYPT_MODE, key);
			else
				throw new Exception("Invalid mode: " +cipherMode);
	
	
			// The ciphertext is fed to the cipher in chunks of up to 1024 bytes, and doFinal
			// produces the whole plaintext at the end.
			InputStream in = ClassLoader.getSystemResourceAsStream(msgName);
			byte[] buf=new byte[1024];
			int amountRead;
	
			amountRead = in.read(buf, 0, buf.length);
	
			while (amountRead != -1) {
				cipher.update(buf, 0, amountRead);
				amountRead = in.read(buf, 0, buf.length);
	
			}
	
			byte[] txtBuf=cipher.doFinal();
	
			// The bytes are decoded with the platform default charset, because no charset is
			// given.
			String plainText = new String(txtBuf);
			in.close();
			return plainText;
			}
		catch (CryptoException ce) {
			return null;
			}
	}
	
}
