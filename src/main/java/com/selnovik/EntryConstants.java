/*
 * Holds int constants value0 to value5, each equal to its number, and String constants landlordID,
 * buildingID, accountEntries and type, each holding its own name as text.
 */
package com.selnovik;

public interface EntryConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
    public static final String landlordID = "landlordID";
    public static final String buildingID = "buildingID";
    public static final String accountEntries = "accountEntries";
    public static final String type = "type";
}
