/*
 * Orders Vector rows by the LocalDate in column 1, earliest first. compare casts both arguments to
 * Vector and passes them to compareRows.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

public class VectorSecondDateComparator implements Comparator {

	public VectorSecondDateComparator() {
	}

	public int compareRows(Vector<?> a, Vector<?> b) {

		LocalDate hallo = (LocalDate) a.elementAt(1);
		LocalDate huhu = (LocalDate) b.elementAt(1);

		return hallo.compareTo(huhu);
	}

	@Override
	public int compare(Object a, Object b) {

		return compareRows((Vector) a, (Vector) b);
	}
}
