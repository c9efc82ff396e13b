/*
 * Forwards clicks to the owning toolbar's emailWorkorder through BusyGuardedActionListener's
 * onAction hook; the flag passes straight to the superclass.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class EmailButtonListener extends BusyGuardedActionListener
{
    
    private final WorkorderToolbar owner;
    
    EmailButtonListener(WorkorderToolbar owner, UiContext area, boolean b)
    {
        super( area, b );
        this.owner = owner;
    }
    
    @Override
    public void onAction(ActionEvent e)
    {
        owner.emailWorkorder( e );
    }
}
