/*
 * Stand-in for com.moyosoft.connector.ms.outlook.item.ItemType of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook.item;

public final class ItemType {
    public static final ItemType CONTACT = new ItemType();

    private ItemType() {
    }

    public boolean isContact() {
        return this == CONTACT;
    }
}
