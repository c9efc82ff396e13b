/*
 * Paints the "Reports" tab: a 184 by 25 accent rectangle plus a triangle from x 184 to 199 that
 * slants the right edge, with bold 13-point text on baseline 17.
 */
package com.selnovik;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

class ReportsTabPainter extends JPanel {
	final ReportSectionsPanel sectionsPanel;
	
	ReportsTabPainter (ReportSectionsPanel sectionsPanel) {
		this.sectionsPanel = sectionsPanel;
	}
	
	@Override
	public void paint(Graphics g) {
		
		g.setColor(UiColors.ACCENT);
		g.fillRect(0, 0, 184, 25);
		
		g.fillPolygon (new int [] {184, 199, 184}, new int [] {0, 0, 25}, 3);
		
		
		g.setFont(new Font("Arial", Font.BOLD, 13));
		g.setColor(UiColors.HEADER_TEXT);
		
		g.drawString ("Reports", 0, 17);
	}
}
