/*
 * Reads, saves and deletes payees on the server. Each method sends one blocking PropertyBag
 * request with codes (8, n) through ServerConnection, with n running from 0 to 7 in method order,
 * and casts the reply data to its return type. Lookups by name, id or type pass that value as the
 * single payload.
 */
package com.selnovik;

import java.util.Vector;

public class PayeeRemoteService implements TypeRepository {
    @Override
    public Payee[] getAllPayees() {
        PropertyBag request = new PropertyBag(8, 0);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Payee[])result.getData();
    }

    @Override
    public Vector<Payee> findPayeesByName(String name) {
        PropertyBag request = new PropertyBag(8, 1, name);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Vector<Payee>)result.getData();
    }

    @Override
    public Vector<String> getPayeeNames() {
        PropertyBag request = new PropertyBag(8, 2);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Vector<String>)result.getData();
    }

    @Override
    public Vector<Payee> getActivePayees() {
        PropertyBag request = new PropertyBag(8, 3);
        TaskResult result = ServerConnection.sendRequest(request);

        return (Vector<Payee>)result.getData();
    }

    @Override
    public Payee savePayee(Payee payee) {
        PropertyBag request = new PropertyBag(8, 4, payee);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Payee)result.getData();
    }

    @Override
    public void deletePayee(Payee payee) {
        // Delete sends the whole Payee rather than only its id and ignores the reply, so failures
        // come back only as exceptions from sendRequest.
        PropertyBag request = new PropertyBag(8, 5, payee);
        ServerConnection.sendRequest(request);

    }

    @Override
    public Payee getPayeeById(int payeeId) {
        PropertyBag request = new PropertyBag(8, 6, payeeId);
        TaskResult result = ServerConnection.sendRequest(request);

        return (Payee)result.getData();
    }

    @Override
    public Vector getPayeesByType(int type) {
        PropertyBag request = new PropertyBag(8, 7, type);
        TaskResult result = ServerConnection.sendRequest(request);

        // This is a raw Vector with no declared element type, so callers must cast each element
        // themselves.
        return (Vector)result.getData();
    }
}
