/*
 * Tells whether Double.parseDouble accepts the string; any exception, including one from null
 * input, gives false.
 */
package com.selnovik;

public class NumberCheck {

	public static boolean isNumeric(String str) {
		try {
			Double.parseDouble(str);
		} catch (Exception nfe) {
			return false;
		}
		return true;
	}

}
