package com.selnovik;

import javax.swing.JComboBox;

/**
 * A combo of labels whose selected value is the label's index, or -1 for the "all" option that
 * addAllOption puts first.
 */
@SuppressWarnings("serial")
public abstract class FilterCombo extends JComboBox<String> {

	private String allOption;

	/**
	 * The labels, index by index.
	 */
	protected abstract String[] getLabels();

	public void addAllOption(String label) {
		allOption = label;
	}

	public void loadItems() {
		removeAllItems();
		if (allOption != null) {
			addItem(allOption);
		}
		for (String label : getLabels()) {
			addItem(label);
		}
	}

	public int getSelectedValue() {
		return getSelectedIndex() - (allOption != null ? 1 : 0);
	}

	/**
	 * Selects the value stored as text; text that is not a number leaves the selection.
	 */
	public void setSelectedValue(String value) {
		if (value == null) {
			return;
		}
		try {
			setSelectedIndex(Integer.parseInt(value.trim()) + (allOption != null ? 1 : 0));
		} catch (IllegalArgumentException e) {
			// not a number, or no such item: keep the current selection
		}
	}
}
