/*
 * Autocomplete combo box whose options are reloaded from LabelSource, with 15 visible rows.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class FilterComboBox extends AutoCompleteComboBox {

	public FilterComboBox() {
		super();
		setMaximumRowCount(15);
	}

	public FilterComboBox(String[] items) {
		super(items);
		setMaximumRowCount(15);
	}

	public void reloadOptions() {
		super.resetCaretPosition();
		if (SharedFlags.active)
			return;
		Vector<String> source = new Vector<>();
		// A leading empty entry comes before the loaded values, so a blank choice is always
		// offered.
		source.add("");
		source.addAll(ServiceLocator.getInjector().getInstance(LabelSource.class).getValues());
		this.setModel(new DefaultComboBoxModel<>(source));	
	}
}
