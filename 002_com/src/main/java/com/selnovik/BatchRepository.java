package com.selnovik;

/**
 * What the server binds to ReceiptGateway (ServiceBindingModule).
 */
public interface BatchRepository {

    Batch storeBatch(int param1, Batch param2);
}
