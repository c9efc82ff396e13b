package com.selnovik;

import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Responsible for locating and loading images from the application jar, such as icons and signature images.
 */
public class ImageResources {

	private static Logger logger = LoggerFactory.getLogger(ImageResources.class);

	/**
	 * Never evicted, so an icon loaded for a name is reused for as long as the class is loaded.
	 */
	private static Hashtable<String, ImageIcon> iconCache = new Hashtable<>();

	public static Image getImage2(String name) {
		return loadIcon(name).getImage();
	}

	/**
	 * Loads an icon from the images folder using the system ClassLoader and caches it by name.
	 */
	public static ImageIcon loadIcon(String name) {
		if (iconCache.containsKey(name)) {
			return iconCache.get(name);
		}
		// Resolved through the system class loader, not this class's loader. A missing resource
		// gives a null URL, the ImageIcon constructor throws on it, and nothing is cached.
		URL url = ClassLoader.getSystemClassLoader().getResource(FileUtils.resourcePrefix + "images" + "/" + name);
		ImageIcon icon = new ImageIcon(url);
		iconCache.put(name, icon);
		return icon;
	}

	@SneakyThrows
	public static byte[] loadImageBytes(String name) {
		// A missing resource gives a null stream, which IOUtils.toByteArray rejects.
		InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(FileUtils.resourcePrefix + "images" + "/" + name);
		return IOUtils.toByteArray(in);
	}

}
