package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks a preference page as changed when one of its buttons, check boxes or combos is used.
 */
public class PreferenceActionListener implements ActionListener {

	private final PreferenceEditPanel page;

	public PreferenceActionListener(PreferenceEditPanel page) {
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		page.setDirty(true);
	}
}
