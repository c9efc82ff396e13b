/*
 * Orders LandlordBuildingLink objects by name with String.compareTo, so the order is
 * case-sensitive and a null name on the first argument throws NullPointerException.
 */
package com.selnovik;

import java.util.Comparator;

class LandlordNameComparator2 implements Comparator {
    final BuildingAssociationTable table;

    LandlordNameComparator2(BuildingAssociationTable table) {
        this.table = table;
    }

    public int compareNames(LandlordBuildingLink o1, LandlordBuildingLink o2) {
        String name1 = o1.getName();
        String name2 = o2.getName();
        return name1.compareTo(name2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The casts fail for anything other than LandlordBuildingLink.
        return compareNames((LandlordBuildingLink)o1, (LandlordBuildingLink)o2);
    }
}
