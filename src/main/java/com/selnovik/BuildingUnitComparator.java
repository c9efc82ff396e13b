package com.selnovik;

import com.drarara.core.data.BuildingUnit;

import java.util.Comparator;

/**
 * Orders units, or unit numbers in table cells, by number: numbers by value, so 2 comes before
 * 10, other names alphabetically, ignoring case.
 */
public class BuildingUnitComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        String x = number(a);
        String y = number(b);
        boolean nx = x.matches("\\d{1,9}");
        boolean ny = y.matches("\\d{1,9}");
        if (nx && ny) {
            return Integer.parseInt(x) - Integer.parseInt(y);
        }
        if (nx != ny) {
            return nx ? -1 : 1;
        }
        return String.CASE_INSENSITIVE_ORDER.compare(x, y);
    }

    private static String number(Object o) {
        String s = o instanceof BuildingUnit ? ((BuildingUnit) o).getName() : (o == null ? null : o.toString());
        return s == null ? "" : s.trim();
    }
}
