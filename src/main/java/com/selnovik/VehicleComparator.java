/*
 * Compares vehicle references by make and uses the model only when the makes tie, with both
 * comparisons ignoring case.
 */
package com.selnovik;

import java.util.Comparator;

/**
 * Orders vehicles by make, then model, ignoring case.
 */
public class VehicleComparator implements Comparator<Reference> {

    @Override
    public int compare(Reference a, Reference b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getMake()), text(b.getMake()));
        return r != 0 ? r : String.CASE_INSENSITIVE_ORDER.compare(text(a.getModel()), text(b.getModel()));
    }

    /**
     * A null make or model becomes an empty string, so it sorts before any non-empty text instead
     * of throwing.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
