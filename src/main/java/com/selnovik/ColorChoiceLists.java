package com.selnovik;

import java.awt.Color;

/**
 * The landlord statuses of StatusFilter2 under the names the landlord screens use. Each choice's
 * position in CHOICES is the status value stored for a landlord.
 */
public class ColorChoiceLists {
	public static final String[] CHOICES = StatusFilter2.LABELS;
	public static final String[] SUMMARY_CHOICES = StatusFilter2.FILTER_LABELS;
	public static final Color[] COLORS = StatusFilter2.COLORS;
	public static final Color[] LANDLORD_STATUS_COLORS = StatusFilter2.COLORS;
	public static final String[] STATUS_NAMES = StatusFilter2.LABELS;
	public static final Color[] STATUS_COLORS = StatusFilter2.COLORS;

	/** the position of a choice in CHOICES, or -1 ("All" included) */
	public static int indexOf(String choice) {
		return StatusFilter2.indexOfLabel(choice);
	}

	/** the stored status value of a choice, or -1 when it is none */
	public static int getValue(String choice) {
		return StatusFilter2.indexOfLabel(choice);
	}
}
