package com.selnovik;

import java.util.Vector;

/**
 * Note storage keyed by int ids, which BindingModule binds to ReminderServiceImpl.
 */
public interface NoteStore2 {
    RecurringTask getNote(int i);

    RecurringTask[] loadNotes(int id);

    RecurringTask saveNote(RecurringTask note);

    Vector<RecurringTask> loadNoteList(int id);

    void clearNotes(int id);
}
