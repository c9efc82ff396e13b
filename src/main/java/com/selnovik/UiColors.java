/*
 * Holds the interface colours as public static final constants that screens share. Each one is
 * either a java.awt.Color shade or a shade taken from ColorPalette, so changing a palette entry
 * recolours every role that points to it. There are two naming sets: upper-case role constants and
 * lower-case ones, and many of the lower-case ones repeat a shade already used above under another
 * name.
 */
package com.selnovik;

import java.awt.Color;

/**
 * Colours of the user interface, named by their role; the shades come from ColorPalette.
 */
public class UiColors {
	/**
	 * BACKGROUND, HEADER_TEXT and DEFAULT all hold Color.white, but they are separate constants,
	 * so changing one leaves the others as they are.
	 */
	public static final Color BACKGROUND = Color.white;
	public static final Color PANEL_BACKGROUND = ColorPalette.OFF_WHITE;
	public static final Color SELECTION_BACKGROUND = ColorPalette.LIGHT_BLUE;
	public static final Color DISABLED_BACKGROUND = ColorPalette.OFF_WHITE;
	public static final Color TAB_BACKGROUND = ColorPalette.OFF_WHITE;
	public static final Color EMPTY_VALUE_BACKGROUND = ColorPalette.PALE_YELLOW;
	/**
	 * ToolbarPanel paints its whole background with ACCENT; CHART_PRIMARY uses the same STEEL_BLUE
	 * shade through its own constant.
	 */
	public static final Color ACCENT = ColorPalette.STEEL_BLUE;
	public static final Color TEXT = ColorPalette.DARK_GRAY;
	public static final Color HEADER_TEXT = Color.white;
	public static final Color TAB_TEXT = ColorPalette.DARK_GRAY;
	public static final Color DEFAULT_FOREGROUND = Color.black;
	public static final Color DEFAULT = Color.white;
	public static final Color LINK_COLOR = ColorPalette.BLUE;
	public static final Color SHADOW = ColorPalette.GRAY;
	public static final Color TRACK = ColorPalette.OFF_WHITE;
	public static final Color PROGRESS_FILL = ColorPalette.BRIGHT_BLUE;
	public static final Color PRIMARY_COLOR = ColorPalette.NAVY_BLUE;
	public static final Color ACTIVE_COLOR = ColorPalette.GREEN;
	public static final Color INACTIVE_COLOR = ColorPalette.GRAY;
	/**
	 * REVENUE_COLOR, INCOME_COLOR and ACTIVE_COLOR all resolve to ColorPalette.GREEN.
	 */
	public static final Color REVENUE_COLOR = ColorPalette.GREEN;
	public static final Color INCOME_COLOR = ColorPalette.GREEN;
	public static final Color EXPENSE_COLOR = ColorPalette.MAROON;
	public static final Color CHART_PRIMARY = ColorPalette.STEEL_BLUE;
	public static final Color CHART_SECONDARY = ColorPalette.BURNT_ORANGE;
	/**
	 * EXPENSES is a String and the only member of this class that is not a Color.
	 */
	public static final String EXPENSES = "Expenses";

	/**
	 * The lower-case set repeats shades from above: selectionBackground and SELECTION_BACKGROUND
	 * are both LIGHT_BLUE, and expenseColor matches EXPENSE_COLOR. A shade change must be made in
	 * both places to keep them alike.
	 */
	public static final Color primaryBackground = Color.white;
	public static final Color secondaryBackground = Color.white;
	public static final Color tertiaryBackground = ColorPalette.OFF_WHITE;
	public static final Color panelBackground = ColorPalette.OFF_WHITE;
	public static final Color tabBackground = ColorPalette.OFF_WHITE;
	public static final Color disabledBackground = ColorPalette.OFF_WHITE;
	public static final Color selectionBackground = ColorPalette.LIGHT_BLUE;
	public static final Color selectedRowBackground = ColorPalette.LIGHT_BLUE;
	public static final Color labelForeground = ColorPalette.DARK_GRAY;
	public static final Color positiveForeground = ColorPalette.GREEN;
	public static final Color revenueColor = ColorPalette.GREEN;
	public static final Color expenseColor = ColorPalette.MAROON;
	/**
	 * These three backgrounds use SALMON, PALE_YELLOW and MINT, and PALE_YELLOW is also
	 * EMPTY_VALUE_BACKGROUND.
	 */
	public static final Color pastDueBackground = ColorPalette.SALMON;
	public static final Color pendingBackground = ColorPalette.PALE_YELLOW;
	public static final Color upcomingBackground = ColorPalette.MINT;
}
