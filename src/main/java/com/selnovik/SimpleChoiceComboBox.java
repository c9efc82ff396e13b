/*
 * Non-editable drop-down over the fixed DataChoices.NAMES array.
 */
package com.selnovik;

import com.drarara.core.data.DataChoices;

import javax.swing.JComboBox;

public class SimpleChoiceComboBox extends JComboBox<String> {
	public SimpleChoiceComboBox() {
		super(DataChoices.NAMES);
		setEditable(false);
	}
}
