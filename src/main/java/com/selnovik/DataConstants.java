/*
 * Holds int constants value0 to value11, each equal to its number, and five String constants whose
 * values repeat their names: dataID, dataType, images, image and imageID.
 */
package com.selnovik;

public interface DataConstants extends ConstantsBase {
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
    public static final int value11 = 11;
    /**
     * These strings are compile-time constants, so Java inlines them into callers; changing a
     * value requires recompiling those callers.
     */
    public static final String dataID = "dataID";
    public static final String dataType = "dataType";
    public static final String images = "images";
    public static final String image = "image";
    public static final String imageID = "imageID";
}
