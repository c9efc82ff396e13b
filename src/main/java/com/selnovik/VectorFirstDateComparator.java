/*
 * Orders Vector rows by the LocalDate in column 0, earliest first. compare casts both arguments to
 * Vector and passes them to compareRows.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

public class VectorFirstDateComparator implements Comparator {

	public int compareRows(Vector<?> a, Vector<?> b) {

		LocalDate hallo = (LocalDate) a.elementAt(0);
		LocalDate huhu = (LocalDate) b.elementAt(0);

		return hallo.compareTo(huhu);
	}

	@Override
	public int compare(Object a, Object b) {

		return compareRows((Vector) a, (Vector) b);
	}
}
