package com.selnovik;

/**
 * Amount text for the server's reports (format and parse come from MoneyUtils), and the character
 * steps LicenseCodec puts a licence code through: the encrypted text becomes upper-case hex digits
 * (encode), whose order is reversed (scramble). Each step has its inverse for reading a code back.
 */
public class CurrencyFormatter extends MoneyUtils {

	public static String encode(String text) {
		StringBuilder buf = new StringBuilder();
		for (char c : text.toCharArray()) {
			buf.append(String.format("%02X", (int) c));
		}
		return buf.toString();
	}

	public static String decode(String code) {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i + 1 < code.length(); i += 2) {
			buf.append((char) Integer.parseInt(code.substring(i, i + 2), 16));
		}
		return buf.toString();
	}

	public static String scramble(String code) {
		return new StringBuilder(code).reverse().toString();
	}

	public static String unscramble(String code) {
		return scramble(code);
	}

	// hex digits need no further packing: the code keeps every character
	public static String compact(String code) {
		return code.toUpperCase();
	}

	public static String expand(String code) {
		return code.toUpperCase();
	}
}
