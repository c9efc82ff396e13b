package com.selnovik;

import java.util.Vector;

/**
 * NoteStore2 over RecurringTask; each call forwards to ReminderStore, and failValue is passed
 * through unchanged.
 */
public class ReminderServiceImpl implements NoteStore2 {

  @Override
  public RecurringTask[] loadNotes(int failValue)
  {
    return ReminderStore.loadNotes(failValue);
  }

  @Override
  public Vector<RecurringTask> loadNoteList(int failValue)
  {
    return ReminderStore.loadNoteList(failValue);
  }

  @Override
  public RecurringTask saveNote(RecurringTask cr)
  {
    return ReminderStore.saveNote(cr);
  }

  @Override
  public void clearNotes(int id)
  {
    ReminderStore.clearNotes(id);
  }

  @Override
  public RecurringTask getNote(int id)
  {
    return ReminderStore.getNote(id);
  }
}
