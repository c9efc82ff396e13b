package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.core.tablemodels.reports.Total;

/**
 * Compares values as amounts, except where a Total is involved
 */
public class TotalLastNumericComparator extends DefaultComparator {

    /**
     * Creates a new instance of TotalLastNumericComparator
     */
    public TotalLastNumericComparator() {
        super();
    }

    /**
     * @return the usual comparison results -1 0 1, unless one object is a instance of Total
     */
    @Override
    public int compare(Object o1, Object o2) {

        // A Total on either side sorts after any other value before any parsing happens.
        if(o1 instanceof Total)return (o2 instanceof Total) ? 0 : Integer.MAX_VALUE;
        if(o2 instanceof Total)return -Integer.MAX_VALUE;

        // Values are compared by the doubles that AmountFormatter.parseAmount returns for their
        // string forms, not as text.
        Double a = new Double(AmountFormatter.parseAmount(o1.toString()));
        Double b = new Double(AmountFormatter.parseAmount(o2.toString()));

        return a.compareTo(b);
    }
}
