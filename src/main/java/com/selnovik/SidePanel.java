/*
 * Lays out a main component in the center and a one-column grid of components at one edge. The
 * grid sits inside an inner panel, so the grid's edge within that panel and the panel's edge in
 * this one are set separately. setComponents swaps the grid's contents later.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SidePanel extends JPanel {

	public final static String NORTH = BorderLayout.NORTH;
	public final static String SOUTH = BorderLayout.SOUTH;
	public final static String WEST = BorderLayout.WEST;
	public final static String EAST = BorderLayout.EAST;

	private JPanel buttonPanel = new JPanel();

	public SidePanel(JComponent[] components, String sidePanePosition) {
		// Array constructors use an empty panel as the main component; the side pane goes to EAST
		// unless a position is given.
		buildLayout(components, new JPanel(), sidePanePosition, EAST);
	}

	public SidePanel(JComponent[] components, String sidePanePosition,
			String buttonPosition) {
		buildLayout(components, new JPanel(), sidePanePosition, buttonPosition);
	}

	public SidePanel(Vector<? extends JComponent> components,String sidePanePosition) {
		buildLayout(toArray(components), new JPanel(), sidePanePosition, EAST);
	}

	public SidePanel(Vector<? extends JComponent> components, JComponent mainComponent,
			String sidePanePosition) {
		buildLayout(toArray(components), mainComponent, sidePanePosition, EAST);
	}

	private void buildLayout(JComponent[] components, JComponent mainComponent,
			String sidePanePosition, String buttonPosition) {

		setLayout(new BorderLayout(0, 0));

		// The caller's main component is given the background color too.
		mainComponent.setBackground(UiColors.BACKGROUND);
		JComponent view = mainComponent;

		add(view, BorderLayout.CENTER);

		JPanel sideciPanel = new JPanel();
		sideciPanel.setBackground(UiColors.BACKGROUND);
		
		sideciPanel.setLayout(new BorderLayout(5, 5));

		// The row count is fixed here. Built with 3 components, a later setComponents with 5 wraps
		// into 2 columns; built with 0, GridLayout uses one column of any length.
		buttonPanel.setLayout(new GridLayout(components.length, 1));

		buttonPanel.setBackground(UiColors.BACKGROUND);
		
		for (int i = 0; i < components.length; i++) {
			buttonPanel.add(components[i]);
		}

		sideciPanel.add(buttonPanel, sidePanePosition);
		add(sideciPanel, buttonPosition);

	}

	public void setComponents(JComponent[] components) {
		buttonPanel.removeAll();

		for (int i = 0; i < components.length; i++) {
			buttonPanel.add(components[i]);
		}

		repaint();
		revalidate();
	}

	private static JComponent[] toArray(
			Vector<? extends JComponent> components) {
		return (JComponent[]) components.toArray(new JComponent[components
				.size()]);

	}

}
