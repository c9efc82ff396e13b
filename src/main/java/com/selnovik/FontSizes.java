package com.selnovik;

/**
 * The font sizes offered for check printing: FontUtils' list.
 */
public class FontSizes {
	public static final Integer[] SIZES = FontUtils.fontSizes;
}
