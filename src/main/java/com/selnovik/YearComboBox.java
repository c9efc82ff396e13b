/*
 * Drop-down of the 131 years from 1970 to 2100 inclusive, read and set as plain ints.
 */
package com.selnovik;

public class YearComboBox extends BaseComboBox<Integer> {	
	public YearComboBox() {
		super();		
		for(int year = 1970;year <= 2100;year++)
			addItem(new Integer(year));		
		setMaximumRowCount(15);
	}
	
	public void setYear(int year) {
		// Integer equality finds the entry; since the box is not editable, a year outside the
		// range leaves the selection unchanged.
		setSelectedItem(new Integer(year));
	}
	
	public int getYear() {
		// Parses the selected Integer's text and throws NullPointerException if nothing is
		// selected.
		return Integer.parseInt(getSelectedItem().toString());
	}
}
