package com.selnovik;

import java.util.Vector;

/**
 * NoteStore2 over RecurringTask; each call forwards to ReminderStore, and userId is passed
 * through unchanged.
 */
public class ReminderServiceImpl implements NoteStore2 {

  @Override
  public RecurringTask[] loadNotes(int userId)
  {
    return ReminderStore.loadNotes(userId);
  }

  @Override
  public Vector<RecurringTask> loadNoteList(int userId)
  {
    return ReminderStore.loadNoteList(userId);
  }

  @Override
  public RecurringTask saveNote(RecurringTask cr)
  {
    return ReminderStore.saveNote(cr);
  }

  @Override
  public void deleteNote(int id)
  {
    ReminderStore.deleteNote(id);
  }

  @Override
  public RecurringTask getNote(int id)
  {
    return ReminderStore.getNote(id);
  }
}
