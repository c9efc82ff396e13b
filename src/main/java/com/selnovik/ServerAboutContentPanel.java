/*
 * Shows one LicensePanel filling a BorderLayout panel (added without a constraint, so centred) and
 * passes refresh on to it.
 */
package com.selnovik;

import com.drarara.ui.WorkArea;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ServerAboutContentPanel extends JPanel {
	private LicensePanel content;
	
	public ServerAboutContentPanel(WorkArea owner) {
		super();	
		content = new LicensePanel(owner);
		setLayout(new BorderLayout(0, 0));
		
		add(content);
	}
	
	public void refresh() {
		content.refresh();		
	}
}
