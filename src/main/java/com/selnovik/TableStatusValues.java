package com.selnovik;

import java.awt.Color;

/**
 * The building statuses of StatusFilter under the names the building list and its renderers use.
 * Each name's position is its status index.
 */
public class TableStatusValues {
	public static final String[] NAMES = StatusFilter.FILTER_NAMES;
	public static final String[] OPTIONS = StatusFilter.FILTER_NAMES;
	public static final String[] OPTIONS_WITH_ALL = StatusFilter.FILTER_NAMES_WITH_ALL;
	public static final Color[] COLORS = StatusFilter.COLORS;
	public static final Color[] STATUS_COLORS = StatusFilter.COLORS;

	/** the status index of a name, or -1 ("All" included) */
	public static int indexOf(String name) {
		return StatusFilter.indexOfName(name);
	}

	/** the status index of a name; an unknown name throws */
	public static int parse(String name) {
		return StatusFilter.parseIndex(name);
	}
}
