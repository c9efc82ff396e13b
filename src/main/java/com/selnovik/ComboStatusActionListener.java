package com.selnovik;

import com.drarara.core.data.StoredRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the watched record as needing saving when a combo box bound to it changes selection,
 * unless the mode is 1 (a panel filling its fields) or no record is set yet.
 */
public class ComboStatusActionListener implements ActionListener {
	private StoredRecord record;
	private int mode = 0;

	public ComboStatusActionListener(StoredRecord record) {
		this.record = record;
	}

	public void setRecords(StoredRecord record) {
		this.record = record;
	}

	public void setInvoice(StoredRecord invoice) {
		setRecords(invoice);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (mode != 1 && record != null) {
			record.needsSaving();
		}
	}
}
