package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;
import com.jidesoft.comparator.DefaultComparator;

import org.joda.time.LocalDate;

/**
 * Sorts date text in the session's date format; a blank cell is an unset date.
 */
public class SeptenaryTextComparator extends DefaultComparator {

    @Override
    public int compare(Object value1, Object value2) {
        if (value1 instanceof Total) {
            return value2 instanceof Total ? 0 : Integer.MAX_VALUE;
        }
        if (value2 instanceof Total) {
            return -Integer.MAX_VALUE;
        }
        return toDate(value1.toString()).compareTo(toDate(value2.toString()));
    }

    private static LocalDate toDate(String text) {
        return text.trim().isEmpty() ? DateUtils.getUnsetDate() : UserSession.parseDate(text);
    }
}
