package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Notes edits of a form's fields and choices. State 1 holds it while the form is filled from its
 * record, so only the user's own edits count; state 0 lets them count again.
 */
public abstract class FormBinder implements DocumentListener, ActionListener {

	private int state;
	private boolean modified;

	public void setState(int state) {
		this.state = state;
	}

	public boolean isModified() {
		return modified;
	}

	private void changed() {
		if (state == 0) {
			modified = true;
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		changed();
	}
}
