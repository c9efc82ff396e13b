package com.selnovik;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Advance-notice periods of scheduled entries, stored as the index of an entry of getPeriods().
 */
public class DateCalculator {

	private static final String[] periods = { "1 day", "2 days", "3 days", "4 days", "5 days", "6 days", "1 week",
			"2 weeks", "1 month", "2 months", "3 months", "6 months" };

	public static String[] getPeriods() {
		return periods;
	}

	/**
	 * The date one period of the given index after the date.
	 */
	public static LocalDate addPeriod(LocalDate date, int period) {
		if (period < 6) {
			return date.plusDays(period + 1);
		} else if (period < 8) {
			return date.plusWeeks(period - 5);
		} else if (period < 11) {
			return date.plusMonths(period - 7);
		}
		return date.plusMonths(6);
	}

	/**
	 * Moves a suggested date forward by the period; no date stays no date.
	 */
	public static LocalDate nextDate(LocalDate date, int period) {
		if (date == null) {
			return null;
		}
		return addPeriod(date, period);
	}

	public static LocalDate addDays(LocalDate date, int days) {
		return date.plusDays(days);
	}

	/**
	 * The stored index, written as text; anything else selects the first period.
	 */
	public static int parseAdvanceNotice(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The number of days, from today, of the period whose index is stored as text.
	 */
	public static int toDays(String value) {
		LocalDate today = LocalDate.now();
		return Days.daysBetween(today, addPeriod(today, parseAdvanceNotice(value))).getDays();
	}
}
