package com.bradania.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Reads titles and text from the classpath properties file a subclass names. The title of KEY is
 * the property KEY, its text lines are KEY.1, KEY.2, ... and a &lt;TOKEN&gt; in either is
 * replaced with the value the caller maps TOKEN to.
 */
public abstract class PropertiesTextReader
{
	private final Properties properties = new Properties();

	/**
	 * Loads the file once; a missing or unreadable file leaves every key missing.
	 */
	protected PropertiesTextReader()
	{
		InputStream in = PropertiesTextReader.class.getClassLoader().getResourceAsStream(getPropertiesFile());
		if (in != null)
		{
			try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
			{
				properties.load(reader);
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * The classpath path of the file, without a leading slash.
	 */
	public abstract String getPropertiesFile();

	public String getTitle(String key)
	{
		return getTitle(key, null);
	}

	/**
	 * A missing title is the key itself.
	 */
	public String getTitle(String key, HashMap<String, String> tokens)
	{
		String title = properties.getProperty(key);
		return (title == null) ? key : fill(title, tokens);
	}

	public String[] getText(String key)
	{
		return getText(key, null);
	}

	/**
	 * Never empty: missing text is the single line {KEY}.
	 */
	public String[] getText(String key, HashMap<String, String> tokens)
	{
		List<String> lines = new ArrayList<String>();
		for (int i = 1; properties.getProperty(key + "." + i) != null; i++)
		{
			lines.add(fill(properties.getProperty(key + "." + i), tokens));
		}
		if (lines.isEmpty())
		{
			lines.add("{" + key + "}");
		}
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * Entries are read as objects, so raw maps with other value types work too.
	 */
	private static String fill(String value, HashMap<String, String> tokens)
	{
		if (tokens != null)
		{
			for (Map.Entry<?, ?> token : tokens.entrySet())
			{
				value = value.replace("<" + token.getKey() + ">", String.valueOf(token.getValue()));
			}
		}
		return value;
	}
}
