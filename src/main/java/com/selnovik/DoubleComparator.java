/*
 * Orders table values numerically by parsing their text as doubles, keeping Total cells after all
 * others and equal to each other.
 */
package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.core.tablemodels.reports.Total;

public class DoubleComparator extends DefaultComparator {
    
    @Override
    public int compare(Object value1, Object value2) {
	if (value1 instanceof Total) {
	    return value2 instanceof Total ? 0 : Integer.MAX_VALUE;
	}
	if (value2 instanceof Total) {
	    return -Integer.MAX_VALUE;
	}
	// Both values' toString must parse as a double, such as "12.5"; otherwise
	// NumberFormatException reaches the caller.
	Double double1 = new Double(value1.toString());
	Double double2 = new Double(value2.toString());
	return double1.compareTo(double2);
    }
}
