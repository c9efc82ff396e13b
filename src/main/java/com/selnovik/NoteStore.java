package com.selnovik;

import java.util.Vector;

/**
 * Notes are exchanged as LetterDocument objects, fetched and deleted by int noteId.
 */
public interface NoteStore {

    /**
     * Get all letter documents
     */
    public Vector<LetterDocument> getNotes();

    /**
     * Save a letter document
     */
    public LetterDocument saveNote(LetterDocument note);

    /**
     * Delete a letter document
     */
    public void deleteNote(int noteId);

    /**
     * Get letter document by ID
     */
    public LetterDocument getNote(int noteId);
}
