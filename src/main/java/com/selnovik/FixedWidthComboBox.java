/*
 * Non-editable combo box of the CODES strings whose width is fixed by a prototype value.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class FixedWidthComboBox extends JComboBox<String> {

	public FixedWidthComboBox() {
		super(AveryLabelCodes.CODES);
		setEditable(false);
		setPrototypeDisplayValue("mmmmmmmmmmmmmmmmmm");
	}
}
