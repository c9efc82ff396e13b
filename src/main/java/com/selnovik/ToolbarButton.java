package com.selnovik;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;

/**
 * A button of the side menu or a toolbar; select marks it as the open one.
 */
@SuppressWarnings("serial")
public class ToolbarButton extends JButton {

	public ToolbarButton(String text) {
		this(text, 0);
	}

	/**
	 * A size of 1 makes a small button, as on a toolbar; 0 a menu button.
	 */
	public ToolbarButton(String text, int size) {
		super(text);
		setFocusPainted(false);
		setHorizontalAlignment(LEFT);
		setFont(new Font("Tahoma", size == 1 ? Font.PLAIN : Font.BOLD, 11));
		if (size != 1) {
			setMaximumSize(new Dimension(Short.MAX_VALUE, 30));
		}
	}

	public void select() {
		setSelected(true);
		setForeground(UiColors.PRIMARY_COLOR);
	}

	public void deselect() {
		setSelected(false);
		setForeground(UiColors.DEFAULT_FOREGROUND);
	}
}
