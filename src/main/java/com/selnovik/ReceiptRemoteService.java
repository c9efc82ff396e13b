/*
 * Reads, adds and removes receipts on the server with codes (12, n), one blocking ServerConnection
 * request per method, and casts the reply data to its return type.
 */
package com.selnovik;

import java.util.Vector;

public class ReceiptRemoteService implements ItemStore {

    @Override
    public Receipt[] getItems() {
        PropertyBag request = new PropertyBag(12, 1);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Receipt[])result.getData();
    }

    @Override
    public Vector<Receipt> getItemList() {
        PropertyBag request = new PropertyBag(12, 2);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Vector<Receipt>)result.getData();
    }

    @Override
    public void removeItem(int id) {
        // Removal ignores the reply, but errors still come back as exceptions from sendRequest.
        PropertyBag request = new PropertyBag(12, 3, id);

        ServerConnection.sendRequest(request);
    }

    @Override
    public Receipt addItem(Receipt item) {
        // Adding uses operation 0, ahead of the reads at 1 and 2.
        PropertyBag request = new PropertyBag(12, 0, item);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Receipt)result.getData();
    }


}
