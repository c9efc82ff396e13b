package com.selnovik;

/**
 * Choices of the automated backup schedule. A combo's selected index plus one is the stored
 * value: the hour of day (1 to 24), the day of week (1 Sunday to 7 Saturday, as Calendar counts)
 * and the day of month (1 to 31). FREQUENCY_TYPES also names the cards of the detail panel.
 */
public class FrequencyOptions {

	public static final String[] FREQUENCY_TYPES = {"Daily", "Weekly", "Monthly"};

	public static final String[] HOURS_OF_DAY = {
		"1:00 AM", "2:00 AM", "3:00 AM", "4:00 AM", "5:00 AM", "6:00 AM", "7:00 AM", "8:00 AM",
		"9:00 AM", "10:00 AM", "11:00 AM", "12:00 PM", "1:00 PM", "2:00 PM", "3:00 PM", "4:00 PM",
		"5:00 PM", "6:00 PM", "7:00 PM", "8:00 PM", "9:00 PM", "10:00 PM", "11:00 PM", "12:00 AM"
	};

	public static final String[] DAYS_OF_WEEK = {
		"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
	};

	public static final String[] DAYS_OF_MONTH = new String[31];

	static {
		for (int i = 0; i < DAYS_OF_MONTH.length; i++) {
			DAYS_OF_MONTH[i] = Integer.toString(i + 1);
		}
	}
}
