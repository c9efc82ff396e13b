/*
 * Forwards a click on the test email button to the page's sendTestEmail, passing the work area
 * held by the base listener.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.WorkArea;

class TestEmailButtonListener extends BaseFormListener
{
    final EmailServerConfigPage page;

    TestEmailButtonListener( EmailServerConfigPage page, WorkArea btsWorkArea, boolean enabled )
    {
        super( btsWorkArea, enabled );
        this.page = page;
    }

    @Override
    public void onAction( ActionEvent event )
    {
        page.sendTestEmail( getWorkArea() );
    }
}
