package com.selnovik;

import javax.swing.JButton;

/**
 * ButtonIcons under the names the settings and server panels use. A button is styled from its
 * icon base name; activate shows it selected; applyNeedsSavingIcon shows that there is something to save
 * and applyNormalIcon puts the normal icon back.
 */
public class ButtonStateHelper {

	public static void configure(JButton button, String basename) {
		ButtonIcons.styleButton(button, basename);
	}

	public static void applyIcon(JButton button, String basename) {
		ButtonIcons.styleButton(button, basename);
	}

	public static void styleButton(JButton button, String basename) {
		ButtonIcons.styleButton(button, basename);
	}

	public static void activate(JButton button) {
		ButtonIcons.applySelectedIcon(button);
	}

	public static void applyNeedsSavingIcon(JButton button) {
		ButtonIcons.applyNeedsSavingIcon(button);
	}

	public static void applyNormalIcon(JButton button) {
		ButtonIcons.applyNormalIcon(button);
	}
}
