/*
 * Forwards storeBatch, with its id and Link, to the static BatchService unchanged and returns the
 * service's Link.
 */
package com.selnovik;

public class ReceiptGateway implements BatchRepository {

    @Override
    public Link storeBatch(int param1, Link param2) {
        return BatchService.storeBatch(param1, param2);
    }
}
