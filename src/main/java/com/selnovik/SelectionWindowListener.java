/*
 * Turns a close request on the SelectionDialog's window into onClose, which hides the dialog
 * without recording a result.
 */
package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectionWindowListener extends WindowAdapter
{
    final SelectionDialog dialog;

    SelectionWindowListener(SelectionDialog selectionDialog)
    {
        super();
        dialog = selectionDialog;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        if(event.getSource() == dialog)
            dialog.onClose(event);
    }
}
