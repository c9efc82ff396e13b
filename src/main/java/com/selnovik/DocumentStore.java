package com.selnovik;

import com.drarara.core.data.accountdata.RecurringTransaction;

import java.util.Vector;

/**
 * Documents are exchanged as RecurringTransaction objects, fetched and deleted by int id.
 */
public interface DocumentStore {

    /**
     * Get array of all documents
     */
    public RecurringTransaction[] getDocumentArray();

    /**
     * Get all documents as a Vector
     */
    public Vector<RecurringTransaction> getDocuments();

    /**
     * Save a document
     */
    public RecurringTransaction saveDocument(RecurringTransaction document);

    /**
     * Delete a document
     */
    public void deleteDocument(int documentId);

    /**
     * Get document by ID
     */
    public RecurringTransaction getDocument(int documentId);
}
