/*
 * Holds one of four status categories (Current, Potential, Non-potential, Sold) as an index from 0
 * to 3. INDEXES, FILTER_NAMES and COLORS keep each category at the same position. The static
 * methods convert label text to an index, while getName and toString convert back.
 * FILTER_NAMES_WITH_ALL puts "All" in front, so each category sits one position later there than
 * its index.
 */
package com.selnovik;

import java.awt.Color;
import java.io.Serializable;

/**
 * A status filter selects one of the status categories by its index.
 */
public class StatusFilter implements Serializable {
    public static final int CURRENT_INDEX = 0;
    public static final int POTENTIAL_INDEX = 1;
    public static final int NON_POTENTIAL_INDEX = 2;
    public static final int SOLD_INDEX = 3;

    public static final String ALL_LABEL = "All";
    public static final String CURRENT_LABEL = "Current";
    public static final String POTENTIAL_LABEL = "Potential";
    public static final String NON_POTENTIAL_LABEL = "Non-potential";
    public static final String SOLD_LABEL = "Sold";

    /**
     * These arrays are parallel: position i in each belongs to the category with index i.
     */
    public static final int[] INDEXES = {CURRENT_INDEX, POTENTIAL_INDEX, NON_POTENTIAL_INDEX, SOLD_INDEX};
    public static final String[] FILTER_NAMES = {CURRENT_LABEL, POTENTIAL_LABEL, NON_POTENTIAL_LABEL, SOLD_LABEL};
    /**
     * "All" at 0 shifts each category by one, e.g. Sold (index 3) sits at position 4.
     */
    public static final String[] FILTER_NAMES_WITH_ALL = {ALL_LABEL, CURRENT_LABEL, POTENTIAL_LABEL, NON_POTENTIAL_LABEL, SOLD_LABEL};
    /**
     * Per index: black for Current, the ColorPalette green for Potential, orange for
     * Non-potential, gray for Sold.
     */
    public static final Color[] COLORS = {
            Color.BLACK,
            ColorPalette.GREEN,
            new Color(255, 140, 0), // orange
            Color.GRAY,
    };

    private int index = CURRENT_INDEX;

    public StatusFilter() {
        index = CURRENT_INDEX;
    }

    public StatusFilter(int index) {
        this.index = index;
    }

    /**
     * Matches case-sensitively against FILTER_NAMES only, so "All" or "sold" throws
     * AppRuntimeException instead of returning an index.
     */
    public static int parseIndex(String name) {
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            if (FILTER_NAMES[i].equals(name)) {
                return i;
            }
        }
        throw new AppRuntimeException("1206140509am", "Invalid StatusFilter: " + name);
    }

    /**
     * Same search, but returns -1 for an unknown or null name instead of throwing.
     */
    public static int indexOfName(String name) {
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            if (FILTER_NAMES[i].equals(name)) return i;
        }
        return -1;
    }

    public static String[] getNames() {
        // Returns the shared array itself, so a caller's change to it alters the labels seen
        // everywhere.
        return FILTER_NAMES;
    }

    public void setIndex(int index) {
        // Takes any int; getName and toString later index FILTER_NAMES with it, so a value outside
        // 0 to 3 throws there.
        this.index = index;
    }

    public void setName(String name) {
        // An unknown name throws before the assignment, leaving the index unchanged.
        this.index = parseIndex(name);
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return FILTER_NAMES[index];
    }

    @Override
    public String toString() {
        return FILTER_NAMES[index];
    }

    /**
     * Two filters match when they hold the same index; this is a separate method and does not
     * override equals.
     */
    public boolean isSameFilter(Object obj) {
        if (!(obj instanceof StatusFilter)) return false;
        if (this.index != ((StatusFilter) obj).getIndex()) return false;
        return true;
    }
}
