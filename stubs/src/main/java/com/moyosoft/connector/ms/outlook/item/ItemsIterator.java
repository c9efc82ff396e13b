/*
 * Stand-in for com.moyosoft.connector.ms.outlook.item.ItemsIterator of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook.item;

import java.util.Iterator;

public class ItemsIterator {
    private final Iterator<OutlookItem> items;

    public ItemsIterator(Iterator<OutlookItem> items) {
        this.items = items;
    }

    public boolean hasNext() {
        return items.hasNext();
    }

    public OutlookItem nextItem() {
        return items.next();
    }
}
