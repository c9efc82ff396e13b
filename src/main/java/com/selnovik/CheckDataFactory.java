package com.selnovik;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jfree.report.DataRow;
import org.jfree.report.TableDataFactory;

/**
 * Serves the queries of the check printout: "Check" gives one row per check, the line-item queries
 * give the lines of the check handed in through the sub-report parameter, and the header and
 * spacer queries give a single empty row. Any other query name throws InvalidStateException.
 */
public class CheckDataFactory extends TableDataFactory {

    private static final long serialVersionUID = 1L;

    private static final String[] CHECK_COLUMNS = { "checkDate", "payeeName", "memo", "amount", "amountInWords",
            "signatureImage", "CheckSpacer", "CheckLineItemsHeader1", "CheckLineItems1", "CheckLineItemsSpacer",
            "CheckLineItemsHeader2", "CheckLineItems2" };

    private static final String[] LINE_ITEM_COLUMNS = { "date", "description", "amount" };

    private List<Check> checks;
    private HashMap<Integer, byte[]> signatures;

    public CheckDataFactory(List<Check> checks, HashMap<Integer, byte[]> signatures) {
        this.checks = checks;
        this.signatures = signatures;
    }

    public TableModel queryData(String query, DataRow dataRow) {
        if ("Check".equals(query)) {
            DefaultTableModel model = new DefaultTableModel(CHECK_COLUMNS, 0);
            for (Check check : checks) {
                // Every sub-report column carries the check itself; the line-item queries read it
                // back from their parameter.
                model.addRow(new Object[] { check.getDate(), check.getPayeeName(), check.getMemo(),
                        MoneyUtils.formatLong(check.getAmount()), amountInWords(check.getAmount()),
                        signature(check.getAccountId()), check, check, check, check, check, check });
            }
            return model;
        }
        if ("CheckLineItems1".equals(query) || "CheckLineItems2".equals(query)) {
            DefaultTableModel model = new DefaultTableModel(LINE_ITEM_COLUMNS, 0);
            Check check = dataRow == null ? null : (Check) dataRow.get(query);
            if (check != null) {
                for (CheckLineItem item : check.getLineItems()) {
                    model.addRow(new Object[] { item.getDate(), item.getDescription(),
                            MoneyUtils.formatLong(item.getAmount()) });
                }
            }
            return model;
        }
        if ("CheckSpacer".equals(query) || "CheckLineItemsSpacer".equals(query)
                || "CheckLineItemsHeader1".equals(query) || "CheckLineItemsHeader2".equals(query)) {
            return new DefaultTableModel(new Object[][] { {} }, new String[0]);
        }
        throw new InvalidStateException("1704140552pm", "Unknown check report query " + query);
    }

    /**
     * For example 12345644 cents give "one hundred twenty three thousand four hundred fifty six and
     * 44/100".
     */
    private static String amountInWords(long cents) {
        return TextUtils.toWords((int) (cents / 100)) + " and " + String.format("%02d", cents % 100) + "/100";
    }

    private Image signature(int accountId) {
        byte[] bytes = signatures.get(accountId);
        if (bytes == null) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }
}
