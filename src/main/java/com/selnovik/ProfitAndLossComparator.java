/*
 * Orders ProfitAndLossData entries by sort key, highest first, then by name in ascending order
 * when keys are equal.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.util.Comparator;

public class ProfitAndLossComparator implements Comparator  {
    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((ProfitAndLossData) o1, (ProfitAndLossData) o2);
    }

    public int compareEntries(ProfitAndLossData p1, ProfitAndLossData p2) {
        if (p1.getSortKey() != p2.getSortKey()) {
            // p2 minus p1 gives descending order: keys 5 and 2 give -3, so the entry with 5 comes
            // first.
            return p2.getSortKey() - p1.getSortKey();
        } else {
            return p1.getName().compareTo(p2.getName());
        }
    }
}
