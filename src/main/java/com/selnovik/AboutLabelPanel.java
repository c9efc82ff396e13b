/*
 * Swing panel showing one label with the About page name, holding a reference to its owning page.
 */
package com.selnovik;

import javax.swing.JLabel;
import javax.swing.JPanel;

class AboutLabelPanel extends JPanel {

	final AboutPage owner;
	
	public AboutLabelPanel(AboutPage owner) {
		super();
		this.owner = owner;
	
		add(new JLabel(MainFrame.PAGE_ABOUT));
	}

}
