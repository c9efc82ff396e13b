/*
 * Stand-in for com.moyosoft.connector.ms.outlook.item.ItemsCollection of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook.item;

import java.util.ArrayList;
import java.util.List;

public class ItemsCollection {
    private final List<OutlookItem> items;

    public ItemsCollection(List<OutlookItem> items) {
        this.items = new ArrayList<>(items);
    }

    public ItemsIterator iterator() {
        return new ItemsIterator(items.iterator());
    }
}
