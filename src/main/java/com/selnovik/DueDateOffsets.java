/*
 * Maps offset positions 0 to 10 to display labels and to date shifts. The label array order must
 * match the branches of addOffset, so position 6 is "1 Week" and adds one week.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class DueDateOffsets {
	final private static String offsetLabels[] = {
		"None",
		"1 Day",
		"2 Days",
		"3 Days",
		"4 Days",
		"5 Days",
		"1 Week",
		"10 Days",
		"2 Weeks",
		"1 Month",
		"2 Months",
	};
	public static String offsetLabel(int i) {
		return offsetLabels[i];
	}
	public static String[] getOffsetLabels() {
		return offsetLabels;
	}
	/**
	 * Indexes by position, not by day count: 7 yields "10 Days".
	 */
	public static String offsetLabelFor(int days) {
		return offsetLabels[days];
	}
	public static LocalDate addOffset(LocalDate date, int offset) {
		if (0 == offset) return date;
		if (1 == offset) return date.plusDays(1);
		if (2 == offset) return date.plusDays(2);
		if (3 == offset) return date.plusDays(3);
		if (4 == offset) return date.plusDays(4);
		if (5 == offset) return date.plusDays(5);
		if (6 == offset) return date.plusWeeks(1);
		if (7 == offset) return date.plusDays(10);
		if (8 == offset) return date.plusWeeks(2);
		if (9 == offset) return date.plusMonths(1);
		if (10 == offset) return date.plusMonths(2);
		throw new AppRuntimeException("0201090933pm");
	}
	public static int parseOffsetDays(String text) {
		if (text == null || text.isEmpty()) {
			// Blank or non-numeric text falls back to 8, the "2 Weeks" position.
			return 8;
		}
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return 8;
		}
	}
}
