/*
 * RecurringTask note storage: get by id, load per user id as an array or a Vector, save and
 * delete.
 */
package com.selnovik;

import java.util.Vector;

public interface NoteStore2 {
    RecurringTask getNote(int i);

    RecurringTask[] loadNotes(int userId);

    RecurringTask saveNote(RecurringTask note);

    Vector<RecurringTask> loadNoteList(int userId);

    void deleteNote(int id);
}
