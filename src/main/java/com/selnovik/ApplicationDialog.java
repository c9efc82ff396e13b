package com.selnovik;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Base of the program's dialogs: a dialog over the given frame with the program's icon.
 */
@SuppressWarnings("serial")
public class ApplicationDialog extends JDialog {

	public ApplicationDialog(Frame owner) {
		super(owner);
	}

	/**
	 * Sets the icon, whether the user may resize the dialog, and the closing behaviour: a dialog
	 * is hidden when closed.
	 */
	protected void initDialog(boolean resizable) {
		setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));
		setResizable(resizable);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}
}
