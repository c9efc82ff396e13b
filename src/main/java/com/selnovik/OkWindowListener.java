/*
 * Passes a window-closing event to the owning MessageTableDialog's hideDialog, which hides the
 * dialog and swallows any exception raised while hiding.
 */
package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window close handler; closing behaves exactly like Ok.
 */
class OkWindowListener extends WindowAdapter
{
    final MessageTableDialog owner;

    OkWindowListener(MessageTableDialog dialog)
    {
        super();
        owner = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        // The event source is not checked, so a closing event from any window this listener is
        // added to hides the owner.
        owner.hideDialog();
    }
}
