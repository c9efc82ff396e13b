package com.selnovik;

/**
 * Adds up the percentages owned in a building's landlord links.
 */
public class OwnershipTotals {

    public static double sum(LandlordBuildingLink[] links) {
        double total = 0;
        for (LandlordBuildingLink link : links) {
            total += link.getPercentageValue();
        }
        return total;
    }
}
