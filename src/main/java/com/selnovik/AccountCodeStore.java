/*
 * Each public method takes a connection from ConnectionManager, makes exactly one ColorCodeDao
 * call and closes the connection in finally, whether or not the DAO throws. No transaction is
 * begun here, so writes rely on whatever the DAO and connection do on their own. Tags go in
 * through toItem and come out through toTag, which map label to description, code to start date,
 * RGB colour to colour and active to editable.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.core.data.accountdata.Tag;

import java.sql.Connection;

/**
 * Static store behind AccountCodeServiceImpl: calls ColorCodeDao on the desktop connection, as
 * the server's ColorCodeService does on its own, and copies between Tag and AccountDataItem.
 */
public class AccountCodeStore {

    /**
     * Returns one Tag per item, in the order the DAO returned them.
     */
    public static Tag[] getPayeeArray() {
        AccountDataItem[] items;
        Connection connection = ConnectionManager.getConnection();
        try {
            items = ColorCodeDao.getAllColorCodes(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
        // Conversion happens after the connection is closed, since it only copies fields.
        Tag[] tags = new Tag[items.length];
        for (int i = 0; i < items.length; i++) {
            tags[i] = toTag(items[i]);
        }
        return tags;
    }

    /**
     * Returns null when the DAO finds no item, through the null check in toTag.
     */
    public static Tag getPayee(int payeeId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return toTag(ColorCodeDao.getColorCodeById(connection, payeeId));
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * The DAO sees the converted item, so the tag's code is what it checks as the start date.
     */
    public static boolean existsOtherWithStartDate(Tag payee) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ColorCodeDao.existsOtherWithStartDate(connection, toItem(payee));
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * The tag returned is built from what saveColorCode returns, not from the tag passed in.
     */
    public static Tag mergePayee(Tag payee) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return toTag(ColorCodeDao.saveColorCode(connection, toItem(payee)));
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static void deletePayee(int payeeId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            ColorCodeDao.deleteColorCode(connection, payeeId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * RecordState.copy runs first, then the named fields are set on top.
     */
    private static AccountDataItem toItem(Tag tag) {
        AccountDataItem item = new AccountDataItem();
        RecordState.copy(tag, item);
        item.setDescription(tag.getLabel());
        item.setStartDate(tag.getCode());
        item.setColor(tag.getRgb());
        item.setEditable(tag.isActive());
        return item;
    }

    /**
     * A null item yields a null tag rather than an empty one.
     */
    private static Tag toTag(AccountDataItem item) {
        if (item == null) {
            return null;
        }
        Tag tag = new Tag();
        RecordState.copy(item, tag);
        tag.setCode(item.getStartDate());
        tag.setLabel(item.getDescription());
        tag.setColorRgb(item.getColor());
        tag.setActive(item.isEditable());
        return tag;
    }
}
