package com.selnovik;

import java.awt.GridBagConstraints;

/**
 * Fills a shared GridBagConstraints for the next component added to a form grid.
 */
public class GridBagHelper {

	public static void setConstraints(GridBagConstraints constraints, int gridx, int gridy, int gridwidth,
			int gridheight, double weightx, double weighty, int anchor, int fill) {
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.anchor = anchor;
		constraints.fill = fill;
	}
}
