package com.selnovik;

import java.util.Comparator;

/**
 * Orders the report selector alphabetically, ignoring case.
 */
public class ReportNameComparator implements Comparator<String> {

	@Override
	public int compare(String a, String b) {
		return a.compareToIgnoreCase(b);
	}
}
