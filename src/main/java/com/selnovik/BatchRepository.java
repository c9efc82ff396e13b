package com.selnovik;

/**
 * What the server binds to ReceiptGateway (ServiceBindingModule).
 */
public interface BatchRepository {

    Link storeBatch(int param1, Link param2);
}
