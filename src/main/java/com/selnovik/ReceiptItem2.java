package com.selnovik;

/**
 * A payment line of a suggested receipt (suggestedReceiptPayments row).
 */
public class ReceiptItem2 extends ReceiptItem {

    private int suggestedReceiptId = -1;

    public ReceiptItem2() {
    }

    public int getSuggestedReceiptId() { return suggestedReceiptId; }

    public void setSuggestedReceiptId(int id) { this.suggestedReceiptId = id; }
}
