package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import com.drarara.core.data.accountdata.AccountEntry;

/**
 * Writes the days between the due date and the paid date (today while unpaid) into a read-only
 * field whenever either date field changes.
 */
class DaysBetweenUpdater implements DocumentListener {

	private final DatePickerField paidField;
	private final DatePickerField dueField;
	private final JTextComponent target;

	DaysBetweenUpdater(DatePickerField paidField, DatePickerField dueField, JTextComponent target) {
		this.paidField = paidField;
		this.dueField = dueField;
		this.target = target;
	}

	private void update() {
		target.setText(AccountEntry.getDayDifferenceText(true, dueField.getDate(), paidField.getDate()));
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		update();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		update();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		update();
	}
}
