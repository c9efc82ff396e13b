package com.selnovik;

/**
 * Holds int constants value0 to value10, each equal to its number, and String constants categoryID
 * and userID whose values equal their names.
 */
public interface CategoryConstants2 extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
    public static final int value6 = 6;
    public static final int value7 = 7;
    public static final int value8 = 8;
    public static final int value9 = 9;
    public static final int value10 = 10;
    /**
     * A type implementing both this and CategoryIdConstants must qualify categoryID, because Java
     * treats the shared inherited name as ambiguous.
     */
    public static final String categoryID = "categoryID";
    public static final String userID = "userID";

}
