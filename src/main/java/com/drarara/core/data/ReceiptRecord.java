package com.drarara.core.data;

/**
 * A receipt as built from an accepted suggested receipt, stored by ReceiptDao like any receipt.
 */
public class ReceiptRecord extends Receipt {

    public ReceiptRecord() {
    }
}
