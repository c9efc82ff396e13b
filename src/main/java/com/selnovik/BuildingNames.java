/*
 * Picks the text shown for a building: its name, or its address when the name is null or blank.
 */
package com.selnovik;

import com.drarara.core.data.Building;

public class BuildingNames {

    public static String displayName(Building b) {
        return firstNonBlank(b.getName(), b.getAddress());
    }

    /**
     * name2 is returned unchecked, so the result may itself be null or blank.
     */
    public static String firstNonBlank(String name1, String name2) {
        if (!TextUtils.isNullOrBlank(name1)) {
            return name1;
        }
        return name2;
    }
}
