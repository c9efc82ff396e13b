package com.selnovik;

/**
 * ImageFileChooser under the name the signature and picture choosers use.
 */
public class FileChooser extends ImageFileChooser {

	public FileChooser(String startDirectory) {
		super(startDirectory);
	}
}
