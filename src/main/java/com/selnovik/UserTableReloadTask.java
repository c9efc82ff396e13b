/*
 * Reloads the action's table under a wait cursor. Any exception goes to ErrorReporter, and finally
 * stops the cursor either way.
 */
package com.selnovik;

class UserTableReloadTask implements Runnable
{
  final UserTableReloadAction action;

  UserTableReloadTask(UserTableReloadAction action)
  {
    this.action = action;
  }

  @Override
  public void run()
  {
    try
    {
      WaitCursor.startWait(false);
      action.table.reload();
    }
    catch (Exception ex)
    {
      ErrorReporter.reportThrowable(ex);
    }
    finally
    {
      WaitCursor.stopWait(false);
    }
  }
}
