package com.selnovik;

import com.drarara.ui.WorkArea;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ServerAboutContentPanel extends JPanel {
	private ContentView content;
	
	public ServerAboutContentPanel(WorkArea owner) {
		super();	
		content = new ContentView(owner);
		setLayout(new BorderLayout(0, 0));
		
		add(content);
	}
	
	public void refresh() {
		content.refresh();		
	}
}
