/*
 * Builds the paths of the short code, demo and properties files by appending fixed suffixes to one
 * directory, and creates that directory when the object is built.
 */
package unnamed;

import java.io.File;

public class ShortCodeFileNames
{
	private String directory;
	private String shortCodeSuffix;
	private String demoShortCodeSuffix;
	private String demoAcquiredFromSuffix;
	private String propertiesSuffix;

	@SuppressWarnings("unused")
	private ShortCodeFileNames()
	{
	}

	public ShortCodeFileNames(String directory,
			String shortCodeSuffix,
			String demoShortCodeSuffix,
			String demoAcquiredFromSuffix,
			String propertiesSuffix)
{
		this();
		this.directory = directory;
		this.shortCodeSuffix = shortCodeSuffix;
		this.demoShortCodeSuffix = demoShortCodeSuffix;
		this.demoAcquiredFromSuffix = demoAcquiredFromSuffix;
		this.propertiesSuffix = propertiesSuffix;

		// The directory is created up front so later writes to these paths find it; only
		// exceptions from that step are reported.
		ensureDirectoryExists();
	}

	private final void ensureDirectoryExists()
	{
		File pathFile = new File(directory);
		try
		{
			if (!pathFile.exists())
				pathFile.mkdirs();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public String getShortCodeFileName()
	{
		String fileName = null;
		try
		{
			// Plain concatenation adds no separator. Directory /data/lic/ with suffix sc.txt gives
			// /data/lic/sc.txt, but /data/lic gives /data/licsc.txt, so the directory must end
			// with a separator.
			fileName = directory + shortCodeSuffix;
		}
		catch (ShortCodeException shortCodeException)
		{
			fileName = null;
		}

		return fileName;
	}

	public String getDemoShortCodeFileName()
	{
		String fileName = null;
		try
		{
			fileName = directory + demoShortCodeSuffix;
		}
		catch (ShortCodeException shortCodeException)
		{
			fileName = null;
		}

		return fileName;
	}

	public String getDemoAcquiredFromFileName()
	{
		String fileName = null;
		try
		{
			fileName = directory + demoAcquiredFromSuffix;
		}
		catch (ShortCodeException shortCodeException)
		{
			fileName = null;
		}

		return fileName;
	}

	public String getPropertiesFileName()
	{
		String fileName = null;
		try
		{
			fileName = directory + propertiesSuffix;
		}
		catch (ShortCodeException shortCodeException)
		{
			fileName = null;
		}

		return fileName;
	}

}
