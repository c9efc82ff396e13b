package com.selnovik;

import java.awt.GraphicsEnvironment;

/**
 * The server's view of the platform: that of Platform, and whether a user sits at a screen.
 */
public class Environment extends Platform {

    public static boolean isInteractive() {
        return !GraphicsEnvironment.isHeadless();
    }

    public static void initialize() {
        applyLookAndFeel();
    }
}
