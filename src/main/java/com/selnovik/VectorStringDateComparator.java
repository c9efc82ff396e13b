/*
 * Orders Vector rows by the toString() text of column stringIndex, then by the LocalDate in column
 * dateIndex. The no-argument constructor uses columns 0 and 2, and the other constructor takes
 * both positions as given.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

public class VectorStringDateComparator implements Comparator {

	private int stringIndex;
	private int dateIndex;
	public VectorStringDateComparator() {

		stringIndex = 0;
		dateIndex = 2;
	}

	public VectorStringDateComparator(int a, int b) {
		stringIndex = a;
		dateIndex = b;
	}

	public int compareRows(Vector<?> a, Vector<?> b) {

		// The column may hold any non-null object, since only its toString() text is compared.
		String one = a.elementAt(stringIndex).toString();
		String two = b.elementAt(stringIndex).toString();

		if(one.compareTo(two)!=0)
			return one.compareTo(two);
		else {
			LocalDate dateOne = (LocalDate) a.elementAt(dateIndex);
			LocalDate dateTwo = (LocalDate) b.elementAt(dateIndex);

			return dateOne.compareTo(dateTwo);
		}
	}

	@Override
	public int compare(Object a, Object b) {

		return compareRows((Vector) a, (Vector) b);
	}
}
