/*
 * Turns a Vector of Receipt objects into Swing table models for printing. Both builders share
 * toRows and differ only in their column headers, so every row holds the same four cells in the
 * same order.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Builds the print models of receipt lists: one row per receipt, in list order.
 */
public class OccupancyTableBuilder {
    private static final String[] RECEIPT_LIST_COLUMNS = { "Receipt #", "Due Date", "Tenant", "Amount" };
    private static final String[] RECEIPT_LIST_PRINT_COLUMNS = { "Receipt #", "Receipt Date", "Tenant", "Total Receipt Amount" };

    /**
     * The rows ReceiptList.xml prints.
     */
    public static TableModel buildReceiptList(Vector receipts) {
        return new DefaultTableModel(toRows(receipts), RECEIPT_LIST_COLUMNS);
    }

    /**
     * The rows ReceiptListPrint.xml prints.
     */
    public static TableModel buildReceiptListPrint(Vector receipts) {
        return new DefaultTableModel(toRows(receipts), RECEIPT_LIST_PRINT_COLUMNS);
    }

    private static Object[][] toRows(Vector receipts) {
        // Each element is cast to Receipt, so a Vector holding another type fails with
        // ClassCastException. An empty Vector gives a model with no rows.
        Object[][] rows = new Object[receipts.size()][];
        for (int i = 0; i < receipts.size(); i++) {
            Receipt receipt = (Receipt) receipts.elementAt(i);
            // The ID as text, the receipt date formatted by UserSession, the tenant's display name
            // or empty text when there is no tenant, and the total formatted by MoneyUtils.
            rows[i] = new Object[] { Integer.toString(receipt.getID()), UserSession.formatDate(receipt.getReceiptDate()),
                    receipt.getTenant() == null ? "" : receipt.getTenant().getDisplayName(),
                    MoneyUtils.formatAmount(receipt.getTotalAmount()) };
        }
        return rows;
    }
}
