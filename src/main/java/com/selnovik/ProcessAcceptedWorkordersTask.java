/*
 * Runs as a progress dialog task over the rows selected in the owner's workorderTable, passing
 * each row's workorder to a BillWriter taken from the injector: updateWorkorder when accept is
 * true, addWorkorder otherwise. Progress is reported before each row and set to 100 once all rows
 * are done.
 */
package com.selnovik;

/**
 * Progress task that accepts the suggested workorder of each selected row of the owner's workorderTable:
 * dated today when accept is true (the Today button), on its suggested date otherwise.
 */
class ProcessAcceptedWorkordersTask extends ProgressDialog
{
  final boolean accept;
  final SuggestedWorkordersTabbedPanel owner;

  ProcessAcceptedWorkordersTask(SuggestedWorkordersTabbedPanel owner, String title, String message, int value, boolean accept)
  {
    super(title, message, value);
    this.owner = owner;
    this.accept = accept;
  }

  @Override
  public boolean process(ProgressListener p)
  {
    UiUtil.clearBusy();
    try
    {
      int[] selectedRows = this.owner.workorderTable.getSelectedRows();
      int count = 0;

      BillWriter billWriter = ServiceLocator.getInjector().getInstance(BillWriter.class);
      // Rows are handled one at a time; an exception stops the loop, so rows already written stay
      // written and the rest are skipped.
      for (int selectionIndex = 0; selectionIndex < selectedRows.length; selectionIndex++)
      {
        int percent = UiUtil.calcPercent(selectionIndex, selectedRows.length);
        p.updateProgress(percent, "Processing Accepted Workorders: " + 
          percent + "%");
        if (this.accept)
          billWriter.updateWorkorder(this.owner.workorderTable.getWorkorderAt(selectedRows[selectionIndex]));
        else {
          billWriter.addWorkorder(this.owner.workorderTable.getWorkorderAt(selectedRows[selectionIndex]));
        }
      }

      p.updateProgress(100, "Updating List of Suggested Workorders");
      return true;
    }
    catch (Exception e) {
      // A failure is logged, stored through setError for the dialog, and signalled by returning
      // false.
      SuggestedWorkordersTabbedPanel.LOG.error(e.getMessage(), e);
      setError(e);
    }return false;
  }
}
