/*
 * Orders LocalDate cells by date for table sorting, keeping Total cells after every date and equal
 * to each other.
 */
package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.core.tablemodels.reports.Total;

import org.joda.time.LocalDate;

public class LocalDateComparator extends DefaultComparator {
    
    @Override
    public int compare(Object value1, Object value2) {
	if (value1 instanceof Total) {
	    return value2 instanceof Total ? 0 : Integer.MAX_VALUE;
	}
	if (value2 instanceof Total) {
	    return -Integer.MAX_VALUE;
	}
	// Any other value that is not a LocalDate fails this cast with ClassCastException.
	LocalDate date1 = (LocalDate) value1;
	LocalDate date2 = (LocalDate) value2;
	return date1.compareTo(date2);
    }
}
