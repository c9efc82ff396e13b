/*
 * Sends clicks from CheckPanel's view, new and delete buttons to the matching panel method by
 * comparing the event source with each button; events from any other source do nothing.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class CheckButtonListener extends BusyGuardedActionListener
{
  final CheckPanel panel;

  public CheckButtonListener(CheckPanel checkPanel,
      UiContext uiContext)
  {
    super(uiContext, true);
    this.panel = checkPanel;
  }

  @Override
  public void onAction(ActionEvent e)
  {

    Object component = e.getSource();
    if (component == panel.viewButton)
    {
      panel.viewSelected();
    }
    else if (component == panel.newButton)
    {
      panel.createNewCheck(e);
    }
    else if (component == panel.deleteButton)
    {
      panel.deleteSelected();
    }
  }
}
