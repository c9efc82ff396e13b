/*
 * Routes clicks from a ManagementOverrideDialog's buttons: the override button confirms, the
 * cancel button cancels, and clicks from any other source are ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener
{
    final ManagementOverrideDialog owner;

    DialogActionListener(ManagementOverrideDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        Object obj = event.getSource();
        if(obj == owner.overrideButton)
            owner.confirm();
        else
        if(obj == owner.cancelButton)
            owner.cancel();
    }
}
