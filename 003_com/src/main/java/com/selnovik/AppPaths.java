package com.selnovik;

import java.io.File;

/**
 * Folders of the programs. dataDirectory is the user's application data folder, which the APPDATA
 * setting names; each program keeps its files in its own folder below it.
 */
public class AppPaths {

    public static final File dataDirectory = new File(System.getenv("APPDATA"));
}
