package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks its settings page modified when a check box or combo changes.
 */
public class FormActionListener implements ActionListener {

	private final Page page;

	public FormActionListener(Page page) {
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		page.fieldChanged();
	}
}
