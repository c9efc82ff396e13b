/*
 * Sends clicks from the panel's generate, print and email buttons to the matching ReportPanel
 * method, matching the event source by identity; any other source is ignored.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class ReportButtonListener extends ActionHandler {
	final ReportPanel report;

	public ReportButtonListener(ReportPanel report, UiContext owner) {
		super(owner, true);
		this.report = report;
	}

	@Override
	public void onAction(ActionEvent e) {
		Object source = e.getSource();

		if (source == report.generateButton) {
			report.generate();
		} else if (source == report.printButton) {
			report.print();
		} else if (source == report.emailButton) {
			report.email();
		}
	}
}
