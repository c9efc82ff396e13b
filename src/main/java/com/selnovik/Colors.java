package com.selnovik;

import java.awt.Color;

/**
 * The interface colours under the shorter names some panels use; the shades are UiColors'.
 */
public class Colors extends UiColors {
	public static final Color EXPENSE = UiColors.EXPENSE_COLOR;
	public static final Color DEFAULT_TEXT = UiColors.DEFAULT_FOREGROUND;
}
