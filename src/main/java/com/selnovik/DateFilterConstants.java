/*
 * Holds int constants value0 to value3, equal to their numbers, and four String constants, three
 * filter names and userID, whose values equal their names.
 */
package com.selnovik;

public interface DateFilterConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final String dateRangeFilter = "dateRangeFilter";
    public static final String statusFilter = "statusFilter";
    public static final String priorityFilter = "priorityFilter";
    public static final String userID = "userID";
}
