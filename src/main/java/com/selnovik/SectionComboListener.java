/*
 * On each action from the section combo, maps the selected display name through toSectionKey and
 * passes that key, not the label, to the host.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SectionComboListener implements ActionListener {
	final ReportSectionsPanel sectionsPanel;

	SectionComboListener (ReportSectionsPanel sectionsPanel) {
		this.sectionsPanel = sectionsPanel;
	}

	@Override
	public void actionPerformed (ActionEvent evt) {
		String val = sectionsPanel.sectionCombo.getSelectedItem().toString();
		String valueKey = sectionsPanel.toSectionKey (val);
		sectionsPanel.host.selectSection(valueKey);
	}

}
