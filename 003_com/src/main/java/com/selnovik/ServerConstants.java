package com.selnovik;

public class ServerConstants {
    /**
     * Inlined at compile time, so every caller must be recompiled after a change.
     */
    public static final int port = 8081;
}
