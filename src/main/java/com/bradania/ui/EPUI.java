package com.bradania.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Image access for the toolkit.
 */
public class EPUI
{
	/**
	 * Reads the classpath resource name. A missing or unreadable image gives a blank (transparent)
	 * placeholder, never null.
	 */
	public static Image getImage(String name)
	{
		URL url = (name == null) ? null : EPUI.class.getClassLoader().getResource(name);
		Image image = null;
		if (url != null)
		{
			try
			{
				image = ImageIO.read(url);
			}
			catch (IOException e)
			{
			}
		}
		return (image != null) ? image : new BufferedImage(150, 350, BufferedImage.TYPE_INT_ARGB);
	}
}
