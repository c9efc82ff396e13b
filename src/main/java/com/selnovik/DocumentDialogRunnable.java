/*
 * Runnable handed to invokeAndWait that shows the document dialog. It stores the button result in
 * the caller's DocumentResult, because run cannot return a value.
 */
package com.selnovik;

import java.awt.Component;

import javax.swing.JFileChooser;

final class DocumentDialogRunnable implements Runnable{
	final DocumentResult outerOutput;
	final JFileChooser chooser;
	final Component parent;
	DocumentDialogRunnable(DocumentResult outerOutput, JFileChooser chooser,Component parent){
		this.outerOutput = outerOutput;
		this.chooser = chooser;
		this.parent = parent;
	}
	@Override
	public void run(){
		// Blocks the dispatch thread until the user closes the dialog.
		outerOutput.result = chooser.showDialog(parent,"Get");
	}
}
