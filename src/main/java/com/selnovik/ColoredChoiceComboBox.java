/*
 * Non-editable drop-down of color-coded choices, drawn by ColoredChoiceRenderer, that starts on a
 * given comparison entry.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class ColoredChoiceComboBox extends JComboBox<String> {
	private static final String PROTOTYPE_TEXT = "mmmmmmmmmmmmmmmmmm";
	
	public ColoredChoiceComboBox() {
		this("Current",false);
	}
	
	public ColoredChoiceComboBox(String comparison,boolean summary) {
		super(summary ? ColorChoiceLists.SUMMARY_CHOICES : ColorChoiceLists.CHOICES);
		// A fixed prototype sets the box width, so width does not depend on the longest entry.
		setPrototypeDisplayValue(PROTOTYPE_TEXT );
		setEditable(false);
		setRenderer(new ColoredChoiceRenderer(this));
		// The default constructor selects "Current".
		setSelectedItem(comparison);
	}
}
