/*
 * Declares the server's ContactDetails calls: list all, filter by name, look up by id or work
 * order, add and delete.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Server ContactDetails calls, which ServiceBindingModule binds to DocumentServiceImpl.
 */
public interface ServerDocumentService {
    ContactDetails[] getAll();

    Vector<ContactDetails> getByName(String filter);

    Vector<String> getNames();

    Vector<ContactDetails> getAllVector();

    ContactDetails add(ContactDetails document);

    void delete(ContactDetails document);

    ContactDetails getById(int id);

    /**
     * Returns an untyped Vector, so callers cast its elements themselves.
     */
    Vector getByWorkorder(int workorderEntryId);
}
