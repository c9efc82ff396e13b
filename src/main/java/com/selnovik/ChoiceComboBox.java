/*
 * Drop-down over the fixed Charge.NAMES array, showing up to 15 rows before the list scrolls.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class ChoiceComboBox extends JComboBox<String> {
	public ChoiceComboBox() {
		super(Charge.NAMES);
		setMaximumRowCount(15);
	}
}
