/*
 * Draws two full-width lines along the bottom edge, a white one just above an accent-colored one.
 * At a height of 2, they land at y 0 and y 1.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class SectionSeparatorPanel extends JPanel {
	final ReportSectionsPanel sectionsPanel;
	
	SectionSeparatorPanel (ReportSectionsPanel sectionsPanel) {
		
		this.sectionsPanel = sectionsPanel;
	}
	
	@Override
	public void paint(Graphics g) {

		g.setColor(Color.white);
		g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
		
		g.setColor(UiColors.ACCENT);
		g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);

	}
}
