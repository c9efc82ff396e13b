package com.selnovik;

import java.util.Vector;

/**
 * Contact (payee) store as the client screens reach it through the injector.
 */
public interface TypeRepository {

    Payee[] getAllPayees();

    Vector<Payee> findPayeesByName(String name);

    Vector<String> getPayeeNames();

    Vector<Payee> getActivePayees();

    Payee savePayee(Payee payee);

    void deletePayee(Payee payee);

    Payee getPayeeById(int payeeId);

    Vector getPayeesByType(int type);
}
