/*
 * Keeps a report's chart type in step with its graph combo box: each selection is set as the
 * current type and saved as a user setting for restoreGraphType.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class GraphTypeListener extends ActionHandler {
	final ReportDefinition report;
	
	GraphTypeListener(ReportDefinition report, UiContext owner, boolean p_checkBusy) {
		super(owner, p_checkBusy);
		this.report = report;
	}
	
	@Override
	public void onAction(ActionEvent e) {
		String selectedGraphType = (String)report.graphCombo.getSelectedItem();
		this.report.setGraphType(selectedGraphType);
		this.report.saveGraphType(selectedGraphType);
	}
}
