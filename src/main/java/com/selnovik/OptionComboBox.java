/*
 * Non-editable drop-down of payment period names.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class OptionComboBox extends JComboBox<String> {
	public OptionComboBox() {
		this(false);
	}
	
	public OptionComboBox(boolean summary) {
		super(PaymentPeriods.getPeriodNames());
		setEditable(false);
		setMaximumRowCount(15);
		// Starts on the fifth period, index 4, so the names array needs at least five entries.
		setSelectedIndex(4);
	}
	
	/**
	 * Returns the list position, or -1 when nothing is selected.
	 */
	public int getSelectedOption() {
		return this.getSelectedIndex();
	}

}
