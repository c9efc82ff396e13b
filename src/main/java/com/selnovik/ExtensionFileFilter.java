/*
 * A Swing file-chooser filter that accepts every directory, and accepts files whose lower-cased
 * names end with one configured extension or with any entry of a list.
 */
package com.selnovik;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {
	private String description = null;
	private String extension = null;
	private String extensions[] = null;
	public ExtensionFileFilter(String ext, String descrip) {
		description = descrip;
		extension = "." + ext.toLowerCase();
	}
	public ExtensionFileFilter(String exts[], String descrip) {
		description = descrip;
		// List entries are matched as given, with no dot added and no lower-casing, unlike the
		// single extension.
		extensions = exts;
	}
	public String getDescription() {
		return description;
	}
	public boolean accept(File f) {
		if (f == null) return false;
		if (f.isDirectory()) return true;
		if (extension != null)
			return (f.getName().toLowerCase().endsWith(extension));
		for (int i = 0; i < extensions.length; i++) {
			if (f.getName().toLowerCase().endsWith(extensions[i]))
				return true;
		}
		return false;
	}
}
