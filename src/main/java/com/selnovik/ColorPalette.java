/*
 * Holds shared AWT colours as public static constants, each built once from red, green and blue
 * components written in hex or decimal, along with two int constants; java.awt.Color instances are
 * immutable, so callers can share them freely.
 */
package com.selnovik;

import java.awt.Color;

@SuppressWarnings("javadoc")
public class ColorPalette {
	/**
	 * Each component runs from 0 to 255, so 0x99 here is 153; the three-argument constructor makes
	 * the colour fully opaque.
	 */
	public static final Color LIGHT_BLUE = new Color(0x99, 0xCC, 0xFF);
	public static final Color MID_BLUE = new Color(0x66, 0x99, 0xCC);
	public static final Color TAUPE = new Color(0xBF, 0xB7, 0xB1);
	public static final Color BURNT_ORANGE = new Color(0xCC, 0x66, 0x33);
	public static final Color DARK_GRAY = new Color(0x66, 0x66, 0x66);
	public static final Color BRIGHT_BLUE = new Color(0x33, 0x99, 0xFF);
	public static final Color PEACH = new Color(0xFF, 0xCC, 0x99);
	public static final Color GRAY = new Color(0x72, 0x72, 0x72);
	public static final Color ORANGE = new Color(0xFF, 0x99, 0x33);
	public static final Color SALMON = new Color(247, 192, 165);
	public static final Color MINT = new Color(179, 248, 173);
	public static final Color PALE_YELLOW = new Color(252, 232, 141);
	public static final Color STEEL_BLUE = new Color(0x32, 0x66, 0x98);
	public static final Color NAVY_BLUE = new Color(47, 90, 131);
	public static final Color BLUE = new Color(0, 0, 180);
	public static final Color GREEN = new Color(59, 133, 39);
	public static final Color MAROON = new Color(105, 0, 0);
	public static final Color OFF_WHITE = new Color(240, 240, 240);
	public static final Color PALE_GREEN = new Color(214, 233, 210);
	/**
	 * Same components as MAROON, so the two constants compare equal under Color.equals.
	 */
	public static final Color DARK_RED = new Color(105, 0, 0);

	public static final int BURNT_ORANGE_VALUE = 13395507;
	public static final int SIZE_LIMIT = 180;
}
