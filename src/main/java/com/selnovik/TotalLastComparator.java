package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

/**
 * Compares entities
 */
public class TotalLastComparator extends NsfAwareComparator {

    /**
     * Creates a new instance of TotalLastComparator
     */
    public TotalLastComparator() {
        super();
    }

    /**
     * @return the usual comparison results -1 0 1, unless one object is a instance of Total
     */
    @Override
    public int compare(Object o1, Object o2) {

        // A Total always sorts after a non-Total (two Totals compare equal), and NsfAwareComparator only sees pairs
        // without a Total.
        if(o1 instanceof Total)return (o2 instanceof Total) ? 0 : Integer.MAX_VALUE;
        if(o2 instanceof Total)return -Integer.MAX_VALUE;

        return super.compare(o1, o2);
    }

}
