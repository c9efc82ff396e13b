/*
 * Read-only combo of Check.OPTIONS, or of the variant with an all option. type is the initially
 * selected index, so it must be within the option list or setSelectedIndex throws.
 */
package com.selnovik;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ChoiceComboBox2 extends JComboBox<String> {

	public ChoiceComboBox2() {
		this(0);
	}

	public ChoiceComboBox2(int type) {
		this(type, false);
	}

	public ChoiceComboBox2(int type, boolean includeAll) {
		super();
		setModel(new DefaultComboBoxModel<>(includeAll ? Check.OPTIONS_WITH_ALL : Check.OPTIONS));
		setSelectedIndex(type);
		setEditable(false);
		setMaximumRowCount(15);
	}
}
