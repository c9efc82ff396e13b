package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Wired to a report's parameter text fields: any edit makes the generated report stale, so the
 * panel goes back to STATE_NONE and print/email need a new generate.
 */
public class ReportDocumentListener implements DocumentListener {

	final ReportPanel panel;

	public ReportDocumentListener(ReportPanel panel) {
		this.panel = panel;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		panel.reset();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		panel.reset();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		panel.reset();
	}
}
