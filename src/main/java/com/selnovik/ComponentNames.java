package com.selnovik;

import javax.swing.JButton;

/**
 * ButtonIcons' styling under the name the picture tab uses: a button takes its icons and action
 * command from its base name.
 */
public class ComponentNames {

	public static void styleButton(JButton button, String basename) {
		ButtonIcons.styleButton(button, basename);
	}
}
