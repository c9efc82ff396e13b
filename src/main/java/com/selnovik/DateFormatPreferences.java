/*
 * Edits the user's date pattern: a combo box built from a fixed pattern list shows the stored
 * pattern on reset and writes the chosen one back under the "DateFormat" setting.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JComboBox;

/**
 * The user's date format, with which dates are shown and read.
 */
@SuppressWarnings("serial")
public class DateFormatPreferences extends PreferenceEditPanel {

	/**
	 * Array order is the combo order, and the first pattern stays selected until resetValues picks
	 * another.
	 */
	private static final String[] FORMATS = { "MM/dd/yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "MM-dd-yyyy", "dd.MM.yyyy" };

	private JComboBox<String> formatCombo;

	public DateFormatPreferences(PreferenceGroupPanel groupPanel, UiContext context) {
		super(groupPanel, context);
	}

	@Override
	public void buildComponents(UiContext context) {
		formatCombo = new JComboBox<String>(FORMATS);
		addLabeledField("Date Format", formatCombo);
	}

	@Override
	public void resetValues() {
		// A pattern not in FORMATS leaves the selection as it was, because the combo is not
		// editable.
		formatCombo.setSelectedItem(UserSession.getDateFormat());
	}

	@Override
	public void storeValues() {
		UserSession.setUserSetting("DateFormat", formatCombo.getSelectedItem());
	}

	@Override
	protected void bindAction(PreferenceActionListener listener) {
		formatCombo.addActionListener(listener);
	}

	@Override
	protected void unbindAction(PreferenceActionListener listener) {
		formatCombo.removeActionListener(listener);
	}
}
