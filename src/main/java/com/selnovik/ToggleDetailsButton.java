/*
 * Toggles the selected report's generation details, using the label text itself as the state.
 * "Hide" means the details are showing: a click hides them and switches the label to "Show", and a
 * second click does the reverse.
 */
package com.selnovik;

import java.awt.event.MouseEvent;

class ToggleDetailsButton extends UnderlineLabel {
	private static final String HIDE_TEXT = "Hide";
	private static final String SHOW_TEXT = "Show";
	final ReportSectionsPanel sectionsPanel;

	public ToggleDetailsButton (ReportSectionsPanel sectionsPanel) {
		super (HIDE_TEXT, "Display or Hide the Report Generation Information");
		this.sectionsPanel = sectionsPanel;
		
		
	}
	
	@Override
	public void handleClick (MouseEvent evt) {
		if (HIDE_TEXT.equals (getText ())) {
			setText (SHOW_TEXT);
			sectionsPanel.host.hideSelectedReport();
		}
		else {
			setText (HIDE_TEXT);
			sectionsPanel.host.showSelectedReport();
		}
	}
}
