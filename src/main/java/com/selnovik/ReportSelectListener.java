/*
 * Calls ReportPanel.refresh when the report combo box's selection changes; null selections and a
 * repeat of the last item seen are ignored, so firing the same choice again does not rebuild the
 * panel.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import com.drarara.ui.UiContext;

class ReportSelectListener extends ActionHandler {
	final ReportPanel report;
	private Object lastSelection;

	public ReportSelectListener(ReportPanel report, UiContext owner) {
		super(owner, false);
		this.report = report;
	}

	@Override
	public void onAction(ActionEvent e) {
		JComboBox cb = (JComboBox)e.getSource();
		Object selection = cb.getSelectedItem();
		if (selection == null) {
			return;
		}
		
		boolean unchanged = selection.equals(lastSelection);
		lastSelection = selection;
		if (unchanged) {
			return;
		}
		
		report.refresh();
	}
}
