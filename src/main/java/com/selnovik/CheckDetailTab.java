package com.selnovik;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;

/**
 * The detail card of a Checks tab: the check picked in the table, in a CheckEntryFormPanel. Its
 * list button goes back to the table; checks are written in the Checks workarea.
 */
public class CheckDetailTab extends AbstractTabbedPanel {

	/**
	 * Assigned in createMainPanel, which the superclass constructor calls, so it keeps no
	 * initializer.
	 */
	private CheckEntryFormPanel form;

	public CheckDetailTab(AbstractTablePanel parentPanel, UiContext context) {
		super(parentPanel, context);
	}

	@Override
	public JPanel createMainPanel(UiContext context) {
		form = new CheckEntryFormPanel(context);
		return form;
	}

	@Override
	public void loadData(Object data) {
		form.setCheck((Check) data);
	}

	@Override
	public void reload() {
	}

	@Override
	public boolean hasNewButton() {
		return false;
	}

	@Override
	public boolean hasDeleteButton() {
		return false;
	}
}
