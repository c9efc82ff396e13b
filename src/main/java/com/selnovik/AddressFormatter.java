package com.selnovik;

import com.drarara.core.data.Building;

/**
 * Builds the one-line labels that name a place, such as "Maple Court - 12 Main St" for a building
 * name and street, or a building and unit.
 */
public class AddressFormatter {

    /**
     * The two parts joined by " - ", or the one that is not blank.
     */
    public static String format(String first, String second) {
        if (TextUtils.isNullOrBlank(first)) return second == null ? "" : second;
        if (TextUtils.isNullOrBlank(second)) return first;
        return first + " - " + second;
    }

    public static String formatAddress(Building building) {
        return format(building.getName(), building.getAddress());
    }
}
