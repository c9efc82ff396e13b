/*
 * Refreshes the table inside the selected tab of a WorkorderTabbedPanel whenever the selection
 * changes.
 */
package com.selnovik;

import javax.swing.event.ChangeEvent;

import com.drarara.ui.UiContext;

class WorkorderTabChangeListener extends GuardedChangeListener
{
  final WorkorderTabbedPanel tabbedOwner;

  WorkorderTabChangeListener(WorkorderTabbedPanel paramWorkorderTabbedPanel, UiContext paramUiContext)
  {
    super(paramUiContext);
    this.tabbedOwner = paramWorkorderTabbedPanel;
  }

  @Override
  public void onStateChanged(ChangeEvent paramChangeEvent)
  {
    // Every tab must be an AbstractTablePanel or the cast fails; a null selection, as when no tab
    // is left, and a hidden table both skip the refresh.
    AbstractTablePanel localObject = (AbstractTablePanel)this.tabbedOwner.tabbedPane.getSelectedComponent();

    if ((localObject != null) && (localObject.isTableShown()))
    {
      UiUtil.clearBusy();
      localObject.refreshTable();
    }
  }
}
