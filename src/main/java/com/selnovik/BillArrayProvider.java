/*
 * Supplies receipts, fetching them from the server through a new ReceiptRemoteService.
 */
package com.selnovik;

public class BillArrayProvider implements ReceiptSource {

    @Override
    public Receipt[] getAll() {
        return new ReceiptRemoteService().getItems();
    }

}
