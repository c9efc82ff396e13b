/*
 * Drop-down of CheckFilter values, showing up to 20 rows, with lookup by each value's numeric
 * code.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class EnumComboBox extends JComboBox<CheckFilter> {
	public EnumComboBox(CheckFilter[] rangeTypes) {
		super(rangeTypes);
		setMaximumRowCount(20);
	}
	public CheckFilter getSelectedCategory() {
		return (CheckFilter)getSelectedItem();
	}
	public void setCategory(CheckFilter checkCategory) {
		setSelectedItem(checkCategory);
	}
	/**
	 * First entry whose code matches wins. With no match it falls back to index 0, which throws
	 * IllegalArgumentException on an empty list.
	 */
	public void selectByCode(int category) {
		for(int i = 0;i < getItemCount();i++) {
			if(getItemAt(i).getCode() == category) {
				setSelectedIndex(i);
				return;
			}
		}
		setSelectedIndex(0);
	}
}
