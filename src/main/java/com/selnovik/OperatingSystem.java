package com.selnovik;

import org.apache.commons.lang3.SystemUtils;

/**
 * The server's view of the operating system.
 */
public class OperatingSystem {

    public static boolean isWindows() {
        return SystemUtils.IS_OS_WINDOWS;
    }
}
