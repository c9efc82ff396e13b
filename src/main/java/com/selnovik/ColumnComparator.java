package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

/**
 * Orders table rows (Vectors) by the given columns in turn; with no column given, by column 0.
 * Cells of one Comparable type (dates, numbers) compare by value, any others by their text in
 * natural order, so "2" precedes "101".
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ColumnComparator implements Comparator<Vector<?>> {

	private final int[] columns;

	public ColumnComparator(int... columns) {
		this.columns = columns.length == 0 ? new int[] { 0 } : columns;
	}

	@Override
	public int compare(Vector<?> v, Vector<?> v2) {
		return compareRows(v, v2);
	}

	public int compareRows(Vector<?> v, Vector<?> v2) {
		for (int column : columns) {
			int c = compareValues(v.elementAt(column), v2.elementAt(column));
			if (c != 0) return c;
		}
		return 0;
	}

	static int compareValues(Object a, Object b) {
		if (a instanceof Comparable && b != null && a.getClass() == b.getClass() && !(a instanceof String))
			return ((Comparable) a).compareTo(b);
		return NaturalOrderComparator.compareNatural(a == null ? "" : a.toString(), b == null ? "" : b.toString());
	}
}
