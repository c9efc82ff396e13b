/*
 * Non-editable drop-down of Tenant choice names, drawn by ColorCodedListRenderer.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import javax.swing.JComboBox;

public class StringChoiceComboBox extends JComboBox<String> {
	public StringChoiceComboBox() {
		super(Tenant.getChoiceNames());
		setEditable(false);
		setRenderer(new ColorCodedListRenderer());
	}
}
