package com.selnovik;

import java.io.File;

/**
 * Folders of the programs. dataDirectory is the running program's own folder below the user's
 * application data folder (Platform.getAppDataDir: the APPDATA setting and the program's AppInfo
 * name).
 */
public class AppPaths {

    public static final File dataDirectory = new File(Platform.getAppDataDir());
}
