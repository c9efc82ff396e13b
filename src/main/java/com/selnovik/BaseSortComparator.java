package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;

/**
 * Adds nothing to DefaultComparator; NumericStringComparator takes one in its constructor.
 */
public class BaseSortComparator extends DefaultComparator {

    /**
     * Creates a new instance of BaseSortComparator
     */
    public BaseSortComparator() {
    }

}
