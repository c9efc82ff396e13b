/*
 * Sets Swing button icons from images under buttons/, building each path from a basename plus
 * suffixes such as MouseOver, SelectedSelection or NeedsSaving. styleButton is the base step: it
 * clears the text and frame painting, loads the normal and rollover images and stores the basename
 * as the action command. The apply* methods without a name argument read that action command back,
 * so they rely on styleButton or setupButton having run first.
 */
package com.selnovik;

import javax.swing.JButton;

public class ButtonIcons {
	/**
	 * styleButton sets the selected and pressed icons to the normal image, and the two lines below
	 * then replace them with the SelectedSelection image.
	 */
	public static void setupButton(JButton button, String basename) {
		styleButton(button, basename);
		button.setSelectedIcon(IconLoader.loadIcon("buttons/" + basename + "SelectedSelection" + ".jpg"));
		button.setPressedIcon(IconLoader.loadIcon("buttons/" + basename + "SelectedSelection" + ".jpg"));
		button.setActionCommand(basename);
	}

	public static void styleButton(JButton button, String basename) {
		button.setText("");
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setRolloverEnabled(true);

		// A basename containing "dialogs" loads .png files and any other loads .jpg; for example,
		// "save" gives buttons/save.jpg and buttons/saveMouseOver.jpg.
		if (basename.indexOf("dialogs") < 0) {
			button.setIcon(IconLoader.loadIcon("buttons/" + basename + ".jpg"));
			button.setRolloverIcon(IconLoader.loadIcon("buttons/" + basename + "MouseOver" + ".jpg"));
			button.setSelectedIcon(IconLoader.loadIcon("buttons/" + basename + ".jpg"));
			button.setPressedIcon(IconLoader.loadIcon("buttons/" + basename + ".jpg"));
		} else {
			button.setIcon(IconLoader.loadIcon("buttons/" + basename + ".png"));
			button.setRolloverIcon(IconLoader.loadIcon("buttons/" + basename + "MouseOver" + ".png"));
			button.setSelectedIcon(IconLoader.loadIcon("buttons/" + basename + ".png"));
			button.setPressedIcon(IconLoader.loadIcon("buttons/" + basename + ".png"));
		}
		// The basename is kept as the action command so that listeners and the apply* methods can
		// rebuild image paths from the button alone.
		button.setActionCommand(basename);
	}

	public static void setButtonIcon(JButton button, String basename) {
		button.setIcon(IconLoader.loadIcon("buttons/" + basename + ".jpg"));
	}

	/**
	 * Rebuilds the path from the action command and always uses the .jpg extension.
	 */
	public static void applyNormalIcon(JButton button) {
		button.setIcon(IconLoader.loadIcon("buttons/" + button.getActionCommand() + ".jpg"));
	}

	public static void applyNormalIconByName(JButton button, String basename) {
		button.setIcon(IconLoader.loadIcon("buttons/" + basename + ".jpg"));
	}

	public static void applySelectedIcon(JButton button) {
		button.setIcon(
				IconLoader.loadIcon("buttons/" + button.getActionCommand() + "SelectedSelection" + ".jpg"));
	}

	public static void applySelectedIconByName(JButton button, String basename) {
		button.setIcon(IconLoader.loadIcon("buttons/" + basename + "SelectedSelection" + ".jpg"));
	}

	/**
	 * For example, action command "edit" loads buttons/editNeedsSaving.jpg.
	 */
	public static void applyNeedsSavingIcon(JButton button) {
		button.setIcon(IconLoader.loadIcon("buttons/" + button.getActionCommand() + "NeedsSaving.jpg"));
	}
}
