/*
 * Groups the two email settings pages under one tab, keyed by their tab titles, and opens the
 * server configuration page by default.
 */
package com.selnovik;

import java.util.Hashtable;

import com.drarara.ui.WorkArea;

public class EmailSettingsTab extends PageGroup
{
    public EmailSettingsTab( WorkArea parent )
    {
        super( parent );
    }

    @Override
    public Hashtable<String, Page> createSubPages( WorkArea parent )
    {
        Hashtable<String, Page> pages = new Hashtable<String, Page>();
        // Both pages get this group and the shared work area; the same key constant is passed to
        // showPage in showDefaultPage.
        pages.put( EmailSignaturePage.SIGNATURE_TAB, new EmailSignaturePage( this, parent ) );
        pages.put( EmailServerConfigPage.SERVER_CONFIG_TAB, new EmailServerConfigPage( this, parent ) );
        return pages;
    }

    @Override
    public void showDefaultPage()
    {
        showPage( EmailServerConfigPage.SERVER_CONFIG_TAB );
    }
}
