/*
 * Forwards a click on the email button to UserListPanel.sendEmail, which asks the users work area
 * to email the selection.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.WorkArea;

class UserEmailButtonListener extends BaseFormListener
{
    final UserListPanel panel;

    UserEmailButtonListener(UserListPanel panel, WorkArea sbtsWorkArea, boolean enabled )
    {
        super( sbtsWorkArea, enabled );
        this.panel = panel;
    }

    @Override
    public void onAction( ActionEvent event )
    {
        panel.sendEmail( event );
    }
}
