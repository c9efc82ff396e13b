package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.core.tablemodels.reports.Total;

/**
 * Default comparison, except where a Total is involved
 */
public class TotalLastJideComparator extends DefaultComparator {

    /**
     * Creates a new instance of TotalLastJideComparator
     */
    public TotalLastJideComparator() {
        super();
    }

    /**
     * @return the usual comparison results -1 0 1, unless one object is a instance of Total
     */
    @Override
    public int compare(Object o1, Object o2) {

        // A Total as the first argument returns Integer.MAX_VALUE, as the second
        // -Integer.MAX_VALUE; the sort models turn Integer.MAX_VALUE into -Integer.MAX_VALUE, so a
        // Total sorts last either way (-1 would put it first in a descending sort). Only two
        // non-Total values reach DefaultComparator.
        if(o1 instanceof Total)return o2 instanceof Total ? 0 : Integer.MAX_VALUE;
        if(o2 instanceof Total)return -Integer.MAX_VALUE;

        return super.compare(o1, o2);
    }
}
