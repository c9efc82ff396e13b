/*
 * Property type choices for filters, with "All" first, plus a mapping from a type to its unit
 * label.
 */
package com.selnovik;

public class PropertyTypes {
    public static final String ALL = "All";
    public static final String MULTI_UNIT = "Multi-unit";
    public static final String SINGLE_RESIDENCE = "Single Residence";

    public static String[] PROPERTY_TYPES = {ALL, MULTI_UNIT, SINGLE_RESIDENCE};

    /**
     * Multi-unit maps to itself and Single Residence to "Single unit"; anything else, including
     * "All" and null, gives "".
     */
    public static String toUnitLabel(String property_type) {
        if (MULTI_UNIT.equals(property_type))
            return MULTI_UNIT;
        else if (SINGLE_RESIDENCE.equals(property_type))
            return "Single unit";
        else
            return "";
    }
}
