/*
 * Supplies the portal settings through one shared reader: getInstance builds it on the first call
 * and returns that same object afterwards, and getPropertiesFile gives the inherited reader the
 * classpath resource to load. The string constants are the property keys that callers look up in
 * that resource.
 */
package unnamed;

import com.bradania.ui.PropertiesTextReader;

public class PortalPropertiesReader extends PropertiesTextReader
{
	private static PortalPropertiesReader instance;
	
	public static final String ACTIVATION_PORTAL_URL					= "ACTIVATION.PORTAL.URL";
	public static final String DEACTIVATION_KEY_URL						= "DEACTIVATION.KEY.URL";
	
	public static final String YOUTUBE_MMB_DEACTIVATION_GUIDE_URL		= "YOUTUBE.MMB.DEACTIVATION.GUIDE.URL";
	public static final String YOUTUBE_MMB_ACTIVATION_GUIDE_URL			= "YOUTUBE.MMB.ACTIVATION.GUIDE.URL";
	public static final String YOUTUBE_MMS_DEACTIVATION_GUIDE_URL		= "YOUTUBE.MMS.DEACTIVATION.GUIDE.URL";
	public static final String YOUTUBE_MMS_ACTIVATION_GUIDE_URL			= "YOUTUBE.MMS.ACTIVATION.GUIDE.URL";
	
	/**
	 * Creates the reader only when none exists yet, so every later call returns the same object.
	 */
	public static PortalPropertiesReader getInstance()
	{
		if (instance == null)
		{
			instance = new PortalPropertiesReader();
		}
		return instance;
	}	
	public PortalPropertiesReader()
	{
		super();
	}

	public String getPropertiesFile()
	{
		return "com/bradania/licensing/properties/ss-portal.properties";
	}
}
