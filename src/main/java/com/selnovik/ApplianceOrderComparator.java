/*
 * Sorts appliances by type, then by make, both compared case-insensitively; a null type or make
 * counts as empty text, so it sorts before any non-empty value.
 */
package com.selnovik;

import com.drarara.core.data.Appliance;
import java.util.Comparator;

/**
 * Orders appliances by type, then make, ignoring case.
 */
public class ApplianceOrderComparator implements Comparator<Appliance> {

    @Override
    public int compare(Appliance a, Appliance b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getType()), text(b.getType()));
        return r != 0 ? r : String.CASE_INSENSITIVE_ORDER.compare(text(a.getMake()), text(b.getMake()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
