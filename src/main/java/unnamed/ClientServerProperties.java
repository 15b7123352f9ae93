/*
 * Keeps a server name and server port in memory and saves them to an XML properties file under the
 * keys SERVER_NAME and SERVER_PORT. The constructor loads the file at once and creates an empty
 * file if it is missing. The setters change only the fields, and nothing reaches the file until
 * saveProperties writes both values back.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ClientServerProperties
{
    private static final String SERVER_NAME_KEY = "SERVER_NAME";
	private static final String SERVER_PORT_KEY = "SERVER_PORT";
	public static final String FILE_NAME = "EPClientServerProperties.properties";
	private String serverName;
	private String serverPort;
	private String filePath;
	private Properties properties;
	
	@SuppressWarnings("unused")
	private ClientServerProperties()
	{
	}
	
	public ClientServerProperties (String filePath)
	{
		this();
	    this.filePath = filePath;
	    properties = new Properties ();
	    loadProperties();
	}
	
	//Getters
	public String getServerName()
	{
		return serverName;
	}
	
	//Setters
	public void setServerName(String serverName)
	{
		try
		{
			this.serverName = serverName;
		}
		catch (PropertiesAccessException exception)
		{
			return;
		}
	}
	
	//Getter for server port
	public String getServerPort() {
	    return serverPort;
	}
	//Setter for Server Port
	public void setServerPort(String serverPort) {
	    try {
	    this.serverPort = serverPort;
	    } catch (PropertiesAccessException exception) {return;}
	}
	public String getServerString() {
	    String pref = "";
	    if (serverPort != null) pref = serverPort;
	    return pref+"@"+serverName;
	}
	/**
	 * Checks only that the path exists. Because the constructor creates a missing file, this is
	 * normally true after construction unless that creation failed.
	 */
	public boolean doesFileExist() {
	    try {
	    File file = new File(filePath);
		return file.exists();
	    } catch (PropertiesAccessException e) {
		return false;
	    }
	}
	//Loads the properties from the file
	private final void  loadProperties()
	{
		File file = new File(filePath);

		if (file.exists())
		{
			try (FileInputStream in = new FileInputStream (file))
			{
				// loadFromXML expects the XML properties format that saveProperties writes. On any
				// read or parse failure the method returns and both fields stay null.
				properties.loadFromXML(in);
				serverName = properties.getProperty(SERVER_NAME_KEY);
				serverPort = properties.getProperty(SERVER_PORT_KEY);
			}
			catch (IOException ex)
			{
				return;
			}
			
		}
		else
		 try
        {
            // Both fields stay null here, and the new file stays empty until saveProperties writes
            // it.
            file.createNewFile();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
	}
	//Saves the properties back to a file
	public void saveProperties()
	{
        // Both fields must be non-null here, because Properties rejects a null value with a
        // NullPointerException.
        properties.setProperty(SERVER_NAME_KEY, this.serverName);
	    properties.setProperty(SERVER_PORT_KEY, this.serverPort);
		try (FileOutputStream out = new FileOutputStream(filePath))
		{
			properties.storeToXML(out,"EP Client Server Properties");
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		
		return;
	}
}
