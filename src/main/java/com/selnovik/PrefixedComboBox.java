/*
 * Auto-complete combo whose entries are reloaded from LabelSource keys, with a blank entry first.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class PrefixedComboBox extends AutoCompleteComboBox {
	public PrefixedComboBox() {
		setMaximumRowCount(15);
	}
	
	public PrefixedComboBox(String[] keys) {
		super(keys);
		setMaximumRowCount(15);
	}
	
	/**
	 * Resets the caret first, even while SharedFlags.active skips the reload. Otherwise it
	 * replaces the model with a blank entry followed by every key.
	 */
	public void reload() {
		super.resetCaretPosition();
		if(SharedFlags.active) return;
		Vector<String> vList = new Vector<String>();
		vList.add("");
		LabelSource dao = ServiceLocator.getInjector().getInstance(LabelSource.class);
		vList.addAll(dao.getKeys());
		setModel(new DefaultComboBoxModel<String>(vList));
	}
}
