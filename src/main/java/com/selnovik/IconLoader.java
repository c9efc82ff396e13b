package com.selnovik;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Images from the images folder on the class path, under the names the shared code uses; loadIcon
 * and the cache are inherited from ImageResources.
 */
public class IconLoader extends ImageResources {

	public static ImageIcon getIcon(String name) {
		return loadIcon(name);
	}

	public static ImageIcon loadImageIcon(String name) {
		return loadIcon(name);
	}

	public static Image loadImage(String name) {
		return loadIcon(name).getImage();
	}

	public static Image getImage(String name) {
		return loadIcon(name).getImage();
	}

	public static Image load(String name) {
		return loadIcon(name).getImage();
	}

	public static byte[] loadBytes(String name) {
		return loadImageBytes(name);
	}
}
