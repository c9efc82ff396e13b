/*
 * Recomputes a derived text field from two input fields on every document edit, routing each
 * change through a throwaway AccountEntry.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import com.drarara.core.data.accountdata.AccountEntry;

/**
 * Writes the amount remaining (amount due less amount paid; NSF stays NSF) into a read-only field
 * whenever either amount changes.
 */
class DerivedTextUpdater implements DocumentListener {

	private final JTextComponent paidField;
	private final JTextComponent dueField;
	private final JTextComponent target;

	DerivedTextUpdater(JTextComponent paidField, JTextComponent dueField, JTextComponent target) {
		this.paidField = paidField;
		this.dueField = dueField;
		this.target = target;
	}

	private void update() {
		// A fresh entry on each edit, so no value from an earlier edit can carry over into the
		// result.
		AccountEntry amounts = new AccountEntry();
		amounts.setAmountPaid(paidField.getText());
		amounts.setAmountDue(dueField.getText());
		// The shown text comes from the entry's own remaining-amount rule, so its form follows
		// AccountEntry.
		target.setText(amounts.getAmountRemaining());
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
