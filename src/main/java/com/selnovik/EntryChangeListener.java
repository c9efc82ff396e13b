/*
 * Marks an EntryFormComponent dirty when a combo's selection changes to a new non-null item. The
 * last item is recorded even in MODE_SILENT, so values reselected during a silent reload count as
 * duplicates once normal mode returns.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class EntryChangeListener implements ActionListener {
	// in MODE_SILENT selection changes don't mark the form dirty
	public static final int MODE_NORMAL = 0;
	public static final int MODE_SILENT = 1;

	private EntryFormComponent form;

	private int mode = MODE_NORMAL;

	/**
	 * Shared by every combo this listener is attached to; equality is checked against the last
	 * item from any of them.
	 */
	private Object lastSelected;

	public EntryChangeListener(EntryFormComponent form) {
		this.form = form;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void actionPerformed(ActionEvent e) {
		Object component = e.getSource();
		JComboBox<?>  combo = (JComboBox<?>) component;
		Object obj = combo.getSelectedItem();
		if (obj == null) {
			return;
		}
		boolean isDuplicate  = obj.equals(lastSelected);
		lastSelected = obj;
		if ( mode == MODE_SILENT) {
			return;
		}

		// A null form only stops the dirty marking; lastSelected is still updated above.
		if (!isDuplicate && form != null) {
			form.markDirty();
		}
	}

	public void setForm(EntryFormComponent form) {
		this.form = form;
	}

}
