package com.selnovik;

import java.io.File;

public class ClientPathConfig implements ClientPathSource {

    private static final String NAME = "client";
    /**
     * Uses the platform separator, for example SelnoVik/client on Unix-like systems and
     * SelnoVik\client on Windows.
     */
    private static final String PATH = "SelnoVik"+File.separator+"client";;


    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public int getVersion() {
        // Fixed version number 1.
        return 1;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
