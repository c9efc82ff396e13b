/*
 * Treats a close request on the ManagementOverrideDialog's window as a cancel, which is the same
 * call the cancel button makes.
 */
package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener extends WindowAdapter
{
    final ManagementOverrideDialog owner;

    DialogWindowListener(ManagementOverrideDialog dialog)
    {
        super();
        owner = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        if(event.getSource() == owner)
            owner.cancel();
    }
}
