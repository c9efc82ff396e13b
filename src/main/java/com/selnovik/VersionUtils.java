package com.selnovik;

/**
 * Version texts such as "11.05p": a number with an optional letter suffix.
 */
public class VersionUtils {

	/**
	 * "1105p" becomes "11.05p"; a version that has a dot is returned as it is.
	 */
	public static String normalize(String version) {
		if (version.contains(".")) {
			return version;
		}
		String suffix = getSuffix(version);
		String digits = version.substring(0, version.length() - suffix.length());
		return digits.substring(0, digits.length() - 2) + "." + digits.substring(digits.length() - 2) + suffix;
	}

	/**
	 * "11.05p" gives 11.05.
	 */
	public static double getNumber(String version) {
		return Double.parseDouble(version.substring(0, version.length() - getSuffix(version).length()));
	}

	/**
	 * "11.05p" gives "p", "11.05" gives "".
	 */
	public static String getSuffix(String version) {
		int end = version.length();
		while (end > 0 && Character.isLetter(version.charAt(end - 1))) {
			end--;
		}
		return version.substring(end);
	}
}
