/*
 * Multi-select open dialog limited to image file extensions, with a preview accessory.
 */
package com.selnovik;

import javax.swing.JFileChooser;

public class ImageFileChooser extends JFileChooser {
	public static final String IMAGE_EXTENSIONS[] = new String[]{".jpg",".jpeg",".gif",".JPG",".JPEG","GIF"};
	
	public ImageFileChooser(String filePath) {
		super(filePath);
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setDialogType(JFileChooser.OPEN_DIALOG);
		setMultiSelectionEnabled(true);
		setFileFilter(new ExtensionFileFilter(IMAGE_EXTENSIONS,"Image File"));
		// The accessory is also registered as a property change listener, so it hears about
		// selection changes in this chooser.
		FileChooserAccessory ic = new FileChooserAccessory(this);
		setAccessory(ic);
		addPropertyChangeListener(ic);		
	}
}
