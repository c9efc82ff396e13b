/*
 * Stand-in for com.moyosoft.connector.ms.outlook.item.OutlookItem of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook.item;

import java.util.List;

public class OutlookItem {
    private final ItemType type;
    private final List<OutlookItem> folder;

    public OutlookItem(ItemType type, List<OutlookItem> folder) {
        this.type = type;
        this.folder = folder;
    }

    public ItemType getType() {
        return type;
    }

    /** stores the item in the folder it was created in */
    public void save() {
        if (!folder.contains(this)) folder.add(this);
    }
}
