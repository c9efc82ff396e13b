package com.selnovik;

import javax.swing.JComboBox;

/**
 * Non-editable combo filled with DateCalculator.getPeriods().
 */
@SuppressWarnings("serial")
public class RowLimitComboBox extends JComboBox<String> {

	public RowLimitComboBox() {

		super(DateCalculator.getPeriods());
		this.setMaximumRowCount(15);
		this.setEditable(false);
		// The default index 8 needs at least 9 row limits, or setSelectedIndex throws.
		this.setSelectedIndex(8);

	}

	/**
	 * @return the index of the selected advance-notice period
	 */
	public int getSelectedNoticeIndex() {

		return getSelectedIndex();
	}
}
