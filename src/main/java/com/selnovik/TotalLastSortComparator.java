package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.core.tablemodels.reports.Total;

/**
 * Default comparison, except where a Total is involved
 */
public class TotalLastSortComparator extends DefaultComparator {

    /**
     * Creates a new instance of TotalLastSortComparator
     */
    public TotalLastSortComparator() {
        super();
    }

    /**
     * @return the usual comparison results -1 0 1, unless one object is a instance of Total
     */
    @Override
    public int compare(Object o1, Object o2) {

        // A Total on either side is placed last: Integer.MAX_VALUE when o1 is a Total,
        // -Integer.MAX_VALUE when o2 is a Total. Only two non-Total values reach
        // DefaultComparator.
        if(o1 instanceof Total)return o2 instanceof Total ? 0 : Integer.MAX_VALUE;
        if(o2 instanceof Total)return -Integer.MAX_VALUE;

        return super.compare(o1, o2);
    }

}
