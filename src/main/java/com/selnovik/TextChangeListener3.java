package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * TextChangeListener listens for change events on a text component and marks
 * the owning component dirty unless the event state change mode is set to
 * <code>MODE_SUPPRESSED</code>.
 */
public class TextChangeListener3
    implements DocumentListener
{
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SUPPRESSED = 1;

    ColorCodePanel owner;
    private int mode = MODE_DEFAULT;

    public TextChangeListener3(ColorCodePanel owner)
    {
        this.owner = owner;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    @Override
    public void changedUpdate(DocumentEvent event)
    {
        // Attribute changes are not expected; any changedUpdate call throws.
        throw new RuntimeException("Error, please call support");
    }

    @Override
    public void insertUpdate(DocumentEvent event)
    {
        // Suppressed mode lets text be loaded without marking the owner dirty.
        if (mode == MODE_SUPPRESSED)
            return;
        if (owner != null)
            owner.markDirty();
    }

    @Override
    public void removeUpdate(DocumentEvent event)
    {
        if (mode == MODE_SUPPRESSED)
            return;
        // Like insertUpdate, this skips marking when owner is null.
        if (owner != null)
            owner.markDirty();
    }

    public void setOwner(ColorCodePanel component)
    {
        owner = component;
    }
}
