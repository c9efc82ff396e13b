package com.selnovik;

import java.util.Comparator;

/**
 * Sorts checks by date, oldest first, then by check number.
 */
public class CheckDateComparator implements Comparator<Check> {

    public int compare(Check a, Check b) {
        int result = a.getDate().compareTo(b.getDate());
        if (result != 0)
            return result;
        return Integer.compare(a.getCheckNumber(), b.getCheckNumber());
    }
}
