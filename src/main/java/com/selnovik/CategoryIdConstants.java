/*
 * Holds value1 and value2, equal to 1 and 2, and categoryID.
 */
package com.selnovik;

public interface CategoryIdConstants extends ConstantsBase {
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final String categoryID = "categoryID";
}
