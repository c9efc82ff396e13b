/*
 * Holds int constants value0 to value2, equal to their numbers, and two String constants,
 * buildingID and landlordID, whose values equal their names.
 */
package com.selnovik;

public interface BuildingLinkConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final String buildingID = "buildingID";
    public static final String landlordID = "landlordID";
}
