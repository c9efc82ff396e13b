package com.selnovik;

import javax.swing.JButton;

/**
 * ButtonIcons under the names the settings and server panels use. A button is styled from its
 * icon base name; activate shows it selected; enable shows that there is something to save and
 * disable puts the normal icon back.
 */
public class ButtonStateHelper {

	public static void configure(JButton button, String basename) {
		ButtonIcons.styleButton(button, basename);
	}

	public static void applyIcon(JButton button, String basename) {
		ButtonIcons.styleButton(button, basename);
	}

	public static void setComponentId(JButton button, String basename) {
		ButtonIcons.styleButton(button, basename);
	}

	public static void activate(JButton button) {
		ButtonIcons.applySelectedIcon(button);
	}

	public static void enable(JButton button) {
		ButtonIcons.applyNeedsSavingIcon(button);
	}

	public static void disable(JButton button) {
		ButtonIcons.applyNormalIcon(button);
	}
}
