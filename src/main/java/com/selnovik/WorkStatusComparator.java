/*
 * Sorts status cells in step order by mapping each cell's text back to its WorkStatus index.
 */
package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;

public class WorkStatusComparator extends DefaultComparator {
    
    @Override
    public int compare(Object value1, Object value2) {
        Integer i1 = WorkStatus.indexOfLabel(value1.toString());
        Integer i2 = WorkStatus.indexOfLabel(value2.toString());
        // Text that is not a WorkStatus label gives a null index, and this call then throws
        // NullPointerException.
        return i1.compareTo(i2);
    }
}
