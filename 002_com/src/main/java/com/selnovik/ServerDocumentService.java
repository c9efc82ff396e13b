package com.selnovik;

import java.util.Vector;

/**
 * Server Document calls, which ServiceBindingModule binds to DocumentServiceImpl.
 */
public interface ServerDocumentService {
    Document[] getAll();

    Vector<Document> getByName(String filter);

    Vector<String> getNames();

    Vector<Document> getAllVector();

    Document add(Document document);

    void delete(Document document);

    Document getById(int id);

    Vector getByWorkorder(int workorderEntryId);
}
