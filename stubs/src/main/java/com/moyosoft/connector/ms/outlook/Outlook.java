/*
 * Stand-in for com.moyosoft.connector.ms.outlook.Outlook of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook;

import com.moyosoft.connector.com.ComponentObjectModelException;
import com.moyosoft.connector.ms.outlook.folder.FolderType;
import com.moyosoft.connector.ms.outlook.folder.OutlookFolder;

import java.util.HashMap;
import java.util.Map;

public class Outlook {
    private static String libraryPath;
    private final Map<FolderType, OutlookFolder> folders = new HashMap<>();

    /** opens a session with Outlook; there is no Outlook on this machine */
    public Outlook(String profile, String password, boolean showDialog, boolean newSession) {
        throw notInstalled();
    }

    public static void setLibraryPath(String path) {
        libraryPath = path;
    }

    public static String[] getProfileNames() {
        throw notInstalled();
    }

    public static String getDefaultProfileName() {
        throw notInstalled();
    }

    public OutlookFolder getDefaultFolder(FolderType type) {
        return folders.computeIfAbsent(type, t -> new OutlookFolder());
    }

    public void dispose() {
        folders.clear();
    }

    private static ComponentObjectModelException notInstalled() {
        return new ComponentObjectModelException("Outlook is not installed (connector library " + libraryPath + ")");
    }
}
