/*
 * Hides the MessageTableDialog when OK is clicked, which releases the modal wait of the code that
 * showed it.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener2 implements ActionListener
{
    final MessageTableDialog owner;

    OkButtonListener2(MessageTableDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        owner.hideDialog();
    }
}
