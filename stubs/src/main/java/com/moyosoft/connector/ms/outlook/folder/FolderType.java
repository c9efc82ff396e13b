/*
 * Stand-in for com.moyosoft.connector.ms.outlook.folder.FolderType of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook.folder;

public final class FolderType {
    public static final FolderType CONTACTS = new FolderType();

    private FolderType() {
    }
}
