/*
 * Gives settings pages helpers that read and write the key-value settings store, one key at a time
 * or in batches. bindTextField reads one key and passes its value and a default to setFieldValue;
 * the two-argument form passes an empty default.
 */
package com.selnovik;

import java.util.Hashtable;

import javax.swing.text.JTextComponent;

import com.drarara.ui.WorkArea;

/**
 * Base class for settings pages. Every read and write looks up SettingsMapService from ServiceLocator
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
        SettingsMapService service = ServiceLocator.injector().getInstance( SettingsMapService.class );
        service.setValue( id, value );
    }

    public Hashtable<String, String> loadSettings( String[] keys )
    {
        SettingsMapService service = ServiceLocator.injector().getInstance( SettingsMapService.class );
        // Returns the service's map directly, so callers look values up by the same keys they
        // asked for.
        return service.getValues( keys );
    }

    public void saveSettings( Hashtable<String, String> values )
    {
        SettingsMapService service = ServiceLocator.injector().getInstance( SettingsMapService.class );
        // Writes every entry in one saveAll call, while saveSetting writes a single key.
        service.saveAll( values );
    }

    public void bindTextField( String key, JTextComponent field )
    {
        bindTextField( key, field, "" );
    }

    public void bindTextField( String key, JTextComponent field, String defaultValue )
    {
        SettingsMapService service = ServiceLocator.injector().getInstance( SettingsMapService.class );
        String value = service.getValue( key );
        setFieldValue( value, field, defaultValue );
    }
}
