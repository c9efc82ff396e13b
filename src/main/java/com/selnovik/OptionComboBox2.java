/*
 * Read-only combo of TableStatusValues options drawn by OptionCellRenderer. It is made
 * non-editable before the default is set, so a default not in the list leaves the first option
 * selected.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class OptionComboBox2 extends JComboBox<String> {

	private static final String PROTOTYPE_VALUE = "mmmmmmmmmmmmmmmmmm";

	public OptionComboBox2() {
		this("Current", false);
	}

	public OptionComboBox2(String defaultOption, boolean includeAll) {
		super(includeAll ? TableStatusValues.OPTIONS_WITH_ALL : TableStatusValues.OPTIONS);
		setPrototypeDisplayValue(PROTOTYPE_VALUE);
		setEditable(false);
		setRenderer(new OptionCellRenderer(this));
		setSelectedItem(defaultOption);
	}
}
