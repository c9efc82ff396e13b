package com.selnovik;

import java.util.Hashtable;

import javax.swing.text.JTextComponent;

import com.drarara.ui.WorkArea;

/**
 * Base class for settings pages. Every read and write looks up SettingsService from ServiceLocator
 * on each call, so no service reference is held.
 */
public abstract class SettingsPageBase extends Page
{
    public SettingsPageBase( PageGroup group, WorkArea parent )
    {
        super( group, parent );
    }

    public void saveSetting( String id, String value )
    {
        SettingsService service = ServiceLocator.injector().getInstance( SettingsService.class );
        service.saveValue( id, value );
    }

    public Hashtable<String, String> loadSettings( String[] keys )
    {
        SettingsService service = ServiceLocator.injector().getInstance( SettingsService.class );
        return service.loadValues( keys );
    }

    public void saveSettings( Hashtable<String, String> values )
    {
        SettingsService service = ServiceLocator.injector().getInstance( SettingsService.class );
        service.saveValues( values );
    }

    public void bindTextField( String key, JTextComponent field )
    {
        // An empty string is the default when no default is given.
        bindTextField( key, field, "" );
    }

    public void bindTextField( String key, JTextComponent field, String defaultValue )
    {
        SettingsService service = ServiceLocator.injector().getInstance( SettingsService.class );
        String value = service.getValue( key );
        // The stored value and the default both go to setFieldValue, which decides what the field
        // shows.
        setFieldValue( value, field, defaultValue );
    }
}
