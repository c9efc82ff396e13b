/*
 * Routes clicks from the view, new and delete buttons of a WorkorderPanel to the panel's matching
 * action.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class WorkorderButtonListener extends ActionHandler
{
  final WorkorderPanel panel;

  public WorkorderButtonListener(WorkorderPanel paramWorkorderPanel, UiContext paramUiContext)
  {
    super(paramUiContext, true);
    this.panel = paramWorkorderPanel;
  }

  @Override
  public void onAction(ActionEvent paramActionEvent)
  {
    Object localObject = paramActionEvent.getSource();
    // Buttons are matched by identity against the panel's fields; an event from any other source
    // does nothing.
    if (localObject == this.panel.viewButton)
    {
      this.panel.viewSelected();
    }
    else if (localObject == this.panel.newButton)
    {
      this.panel.newWorkorder(paramActionEvent);
    }
    else if (localObject == this.panel.deleteButton)
    {
      this.panel.deleteSelected();
    }
  }
}
