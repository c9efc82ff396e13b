/*
 * Non-editable drop-down of CheckData options, or of the summary options, that starts at a given
 * index.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class IndexedChoiceComboBox extends JComboBox<String> {
	public IndexedChoiceComboBox() {
		this(0);
	}
	
	public IndexedChoiceComboBox(int index) {
		this(index, false);
	}
	
	public IndexedChoiceComboBox(int index,boolean summary) {
		super(summary ? CheckData.SUMMARY_OPTIONS : CheckData.OPTIONS);
		// The index must be within the chosen array, or setSelectedIndex throws
		// IllegalArgumentException.
		setSelectedIndex(index);
		setEditable(false);
	}
}
