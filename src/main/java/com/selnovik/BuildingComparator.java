/*
 * Sorts buildings by name without regard to case, and by ID when the names match.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import java.util.Comparator;

/**
 * Orders buildings by name, ignoring case, then by ID.
 */
public class BuildingComparator implements Comparator<Building> {

    @Override
    public int compare(Building a, Building b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getName()), text(b.getName()));
        // When names tie, for example "Oak" and "OAK", the ID decides, so ID 3 comes before ID 7.
        return r != 0 ? r : a.getID() - b.getID();
    }

    private static String text(String s) {
        // A null name compares as the empty string, so it sorts before any named building.
        return s == null ? "" : s;
    }
}
