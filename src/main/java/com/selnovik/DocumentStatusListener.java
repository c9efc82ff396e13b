package com.selnovik;

import com.drarara.core.data.StoredRecord;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks the watched record as needing saving when the text of a field bound to it changes, unless
 * the mode is 1 (a panel filling its fields) or no record is set yet.
 */
public class DocumentStatusListener implements DocumentListener {
	private StoredRecord record;
	private int mode = 0;

	public DocumentStatusListener() {
	}

	public DocumentStatusListener(StoredRecord record) {
		this.record = record;
	}

	public void setRecords(StoredRecord record) {
		this.record = record;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	private void edited() {
		if (mode != 1 && record != null) {
			record.needsSaving();
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		edited();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		edited();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		edited();
	}
}
