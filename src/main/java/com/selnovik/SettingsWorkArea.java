/*
 * Hosts the settings tab's logo, email and general pages and a preferences panel that switches
 * between them. The constructor adds the three pages and shows the email page. refreshView
 * refreshes only the page that is current, and setActive picks letterhead or general depending on
 * the database connection.
 */
package com.selnovik;

import javax.swing.JPanel;

import com.drarara.ui.WorkAreaTab;

public class SettingsWorkArea extends WorkAreaTab
{
    public static final String EMAIL_SETTINGS_TAB  = "Email Settings";
    public static final String LOGO_TAB            = "Logo";
    public static final String GENERAL_TAB         = "General";

    private SettingsPreferencesPanel   settingsPanel;
    /**
     * Field initializers run before the constructor body, so the three pages exist when addPage is
     * called.
     */
    private EmailSettingsTab   emailSettingsTab    = new EmailSettingsTab( this );
    private LetterheadPanel    logoTab             = new LetterheadPanel( this );
    private PreferenceGroupsPanel generalTab        = new PreferenceGroupsPanel( this );

    public SettingsWorkArea( MainFrame mainFrame )
    {
        super( "Settings", mainFrame );
        addPage( logoTab, LOGO_TAB );
        addPage( emailSettingsTab, EMAIL_SETTINGS_TAB );
        addPage( generalTab, GENERAL_TAB );
        switchPage( EMAIL_SETTINGS_TAB );
        // Any exception while showing the email settings is reported, and construction still
        // completes.
        try
        {
            settingsPanel.showEmailSettings();
        }
        catch( Exception e )
        {
            ErrorReporter.reportThrowable(e);
        }
    }

    @Override
    public JPanel createView()
    {
        // settingsPanel is assigned only here; the constructor, refreshView and setActive all
        // dereference it.
        settingsPanel = new SettingsPreferencesPanel( this );
        return settingsPanel;
    }

    @Override
    public void onHide()
    {
    }

    @Override
    public void refreshView()
    {
        // While SharedFlags.active is set, no page or button is touched.
        if( SharedFlags.active )
            return;

        // Buttons are reset on every refresh; at most one page is refreshed, chosen by the current
        // page's type.
        settingsPanel.resetButtons();
        if( getCurrentPage() instanceof EmailSettingsTab )
            emailSettingsTab.refresh();
        if( getCurrentPage() instanceof LetterheadPanel )
            logoTab.refreshImage();
        if( getCurrentPage() instanceof PreferenceGroupsPanel )
            generalTab.reload();
    }

    @Override
    public void setActive( boolean active )
    {
        // The active flag is not read. Letterhead is shown while the database is not ready,
        // general otherwise.
        if ( !ConnectionManager.isConnected() )
            settingsPanel.showLetterhead();
        else
            settingsPanel.showGeneral();
    }
}
