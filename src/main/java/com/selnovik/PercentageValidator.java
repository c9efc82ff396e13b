package com.selnovik;

/**
 * Checks the percentage owned typed for a landlord's share of a building.
 */
public class PercentageValidator {

	/**
	 * A percentage is valid when it is a number from 0 to 100; blank or other text is not.
	 */
	public static boolean isValid(String percentage) {
		if (percentage == null) return false;
		try {
			double value = Double.parseDouble(percentage.trim());
			return value >= 0 && value <= 100;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
