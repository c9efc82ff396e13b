package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Wired to a report's parameter inputs: any change makes the generated report stale, so the
 * panel goes back to STATE_NONE and print/email need a new generate.
 */
public class ReportActionListener implements ActionListener {

	final ReportPanel panel;

	public ReportActionListener(ReportPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.reset();
	}
}
