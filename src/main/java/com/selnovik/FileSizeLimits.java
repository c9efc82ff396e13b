/*
 * Defines int byte counts for file size limits, taking 1 MB as 1024 * 1024 bytes, so 5 MB is
 * 5242880.
 */
package com.selnovik;

/**
 * File size limits
 */
public class FileSizeLimits {

    public static final int SIZE_5_MB = 1024 * 1024 * 5;
    public static final int SIZE_10_MB = 1024 * 1024 * 10;
    public static final int SIZE_20_MB = 1024 * 1024 * 20;
    public static final int SIZE_50_MB = 1024 * 1024 * 50;
    public static final int SIZE_100_MB = 1024 * 1024 * 100;

}
