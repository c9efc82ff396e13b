/*
 * Runnable for invokeAndWait that shows the folder dialog. It writes the button result into the
 * caller's FolderResult.
 */
package com.selnovik;

import java.awt.Component;

import javax.swing.JFileChooser;

final class FolderDialogRunnable implements Runnable{
	final FolderResult outerOutput;
	final JFileChooser chooser;
	final Component parent;
	FolderDialogRunnable(FolderResult outerOutput, JFileChooser chooser,Component parent){
		this.outerOutput = outerOutput;
		this.chooser = chooser;
		this.parent = parent;
	}
	@Override
	public void run(){
		// Blocks the dispatch thread until the dialog closes.
		outerOutput.result = chooser.showDialog(parent,"Select Folder");
	}
}
