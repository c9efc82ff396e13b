/*
 * Sends Select clicks to SelectionDialog.onSelect and Cancel clicks to onCancel; an event's source
 * can match at most one of the two checks.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionActionListener implements ActionListener
{
    final SelectionDialog dialog;

    SelectionActionListener(SelectionDialog selectionDialog)
    {
        dialog = selectionDialog;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        Object obj = event.getSource();
        if(obj == dialog.selectButton)
            dialog.onSelect(event);
        if(obj == dialog.cancelButton)
            dialog.onCancel(event);
    }
}
