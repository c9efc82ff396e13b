/*
 * A payment line holding a date, a description, an amount as text, a category and the id of its
 * receipt; isEmpty decides whether the line counts as filled in.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.accountdata.Category;

import org.joda.time.LocalDate;

/**
 * One payment line of a receipt (receiptPayment row): a dated, described amount. Amounts are kept as text.
 */
public class ReceiptItem extends BaseRecord {

    /**
     * The defaults avoid nulls: an unset date, empty text, and -1 for the receipt id. The category
     * stays null until it is set.
     */
    private LocalDate date = DateUtils.getUnsetDate();
    private String description = "";
    private String amount = "";
    private Category category;
    private int receiptId = -1;

    public ReceiptItem() {
    }

    public boolean isEmpty() {
        // Date and category are ignored, so a line with only a date still counts as empty, while
        // text in either the description or the amount makes it non-empty.
        return TextUtils.isNullOrBlank(description) && TextUtils.isNullOrBlank(amount);
    }

    public String toString() {
        return description;
    }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getAmount() { return amount; }

    public void setAmount(String amount) { this.amount = amount; }

    public Category getCategory() { return category; }

    public void setCategory(Category category) { this.category = category; }

    public int getReceiptId() { return receiptId; }

    public void setReceiptId(int id) { this.receiptId = id; }

    public void setReceiptID(int id) { this.receiptId = id; }
}
