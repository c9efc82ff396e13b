/*
 * Stand-in for com.moyosoft.connector.ms.outlook.folder.OutlookFolder of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook.folder;

import com.moyosoft.connector.ms.outlook.contact.OutlookContact;
import com.moyosoft.connector.ms.outlook.item.ItemType;
import com.moyosoft.connector.ms.outlook.item.ItemsCollection;
import com.moyosoft.connector.ms.outlook.item.OutlookItem;

import java.util.ArrayList;
import java.util.List;

public class OutlookFolder {
    private final List<OutlookItem> items = new ArrayList<>();

    public ItemsCollection getItems() {
        return new ItemsCollection(items);
    }

    /** a new item of the type that joins this folder when it is saved */
    public OutlookItem createItem(ItemType type) {
        return type.isContact() ? new OutlookContact(items) : new OutlookItem(type, items);
    }
}
