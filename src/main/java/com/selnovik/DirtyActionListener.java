/*
 * Marks its SaveCancelPanel dirty on every action from a control it is added to, giving Save the
 * needs-saving icon.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DirtyActionListener implements ActionListener {
	
	final SaveCancelPanel owner;
	
	public DirtyActionListener(SaveCancelPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.markDirty();
	}

}
