/*
 * Forwards text insertions and removals in a Swing document to a RefreshTarget as markEditing
 * calls. Callers can set SUPPRESSED around changes that should not mark editing, then set ACTIVE
 * again.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Calls markEditing on the RefreshTarget when text is inserted into or removed
 * from a document, unless notifications are suppressed.
 */
public class DocumentChangeListener2 implements DocumentListener {
	
	/**
	 * Only SUPPRESSED is checked, so any other mode value behaves as active.
	 */
	public static final int ACTIVE = 0;
	public static final int SUPPRESSED = 1;
	
	private RefreshTarget target;
	
	private int mode = ACTIVE;	
	
	public DocumentChangeListener2(RefreshTarget target){
		this.target = target; 
	}
	
	public void setMode(int mode){
		this.mode = mode;
	}
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		// Attribute-change events are not handled; any such event raises a SupportException.
		throw new SupportException("2603090541pm", "Error, please call support");
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		if(mode == SUPPRESSED){
			return;
		}

		// A null target ignores events until setTarget supplies one.
		if(target != null){
			target.markEditing();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		if(mode == SUPPRESSED){
			return;
		}
		
		if(target != null){
			target.markEditing();
		}
	}

	public void setTarget(RefreshTarget target) {
		this.target = target;
	}
}
