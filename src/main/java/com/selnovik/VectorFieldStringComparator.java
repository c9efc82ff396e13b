/*
 * Orders Vector rows by the String in column stringIndex, then by the LocalDate in column
 * dateIndex. The no-argument constructor uses columns 3 and 0, and the other constructor takes
 * both positions as given.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

public class VectorFieldStringComparator implements Comparator {

	private int stringIndex;
	private int dateIndex;

	public VectorFieldStringComparator() {

		this.stringIndex = 3;
		this.dateIndex = 0;
	}

	public VectorFieldStringComparator(int a, int b) {

		stringIndex = a;
		dateIndex = b;
	}

	public int compareRows(Vector<?> a, Vector<?> b) {

		String one = (String) a.elementAt(stringIndex);
		String two = (String) b.elementAt(stringIndex);

		if(one.compareTo(two)!=0)return one.compareTo(two);
		
		// The date column is read only when the strings tie, so it must then hold a LocalDate.
		LocalDate hallo = (LocalDate) a.elementAt(dateIndex);
		LocalDate huhu = (LocalDate) b.elementAt(dateIndex);

		return hallo.compareTo(huhu);
	}

	@Override
	public int compare(Object a, Object b) {

		return compareRows((Vector) a, (Vector) b);
	}
}
