package com.selnovik;

import javax.swing.JButton;

/**
 * Shows which menu button of a settings panel is the chosen one, with ButtonIcons' icons.
 */
public class ButtonSelection {

	public static void markSelected(JButton button) {
		ButtonIcons.applySelectedIcon(button);
	}

	public static void markUnselected(JButton button) {
		ButtonIcons.applyNormalIcon(button);
	}
}
