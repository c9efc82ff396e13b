/*
 * Declares name, level and description accessors, plus the fixed application name and three level
 * constants numbered 0, 1 and 2.
 */
package com.selnovik;

/**
 * Application information.
 */
public interface AppInfo {

    public final static int LEVEL_LOW = 0;
    public final static int LEVEL_MEDIUM = 1;
    public final static int LEVEL_HIGH = 2;

    public final static String APP_NAME = "SelnoVik";

    public String getName();

    public int getLevel();

    public String getDescription();
}
