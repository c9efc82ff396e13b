package com.selnovik;

/**
 * Helpers for text put into SQL literals.
 */
public class SqlUtil {

	/**
	 * Doubles every single quote so the text can stand inside '...'; null gives "".
	 */
	public static String escape(String text) {
		return text == null ? "" : text.replace("'", "''");
	}
}
