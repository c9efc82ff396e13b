package com.selnovik;

import com.drarara.core.data.User;

import java.util.Vector;

/**
 * Contact storage contract. saveContact throws ExceptionWrapper, while deleteContact and
 * checkContact throw CodedException, so callers handle both types.
 */
public interface ContactStore {
    void removeContact(int contactId);

    void clearContacts();

    int[] loadContactIds(int contactId);

    User saveContact(User u) throws ExceptionWrapper;

    User getContact(int tenantId);

    User findContact(String st, String ln);

    Vector<User> loadContactsPage(int first, int last, int debtsFilter);

    void deleteContact(int s) throws CodedException;

    Vector<String> loadContactNames();

    boolean matchesContact(String st, String ln);

    int countContacts();

    boolean checkContact(String st, String ln) throws CodedException;

    User getCurrentContact();

    boolean hasMultipleActiveContacts();
}
