package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * ComboSelectionListener listens for event actions fired by combo boxes
 * and records whether the combo actually changed or just fired the same event.
 * This information is used to determine whether or not an editor is dirty.
 */
public class ComboSelectionListener2
    implements ActionListener
{
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SUPPRESSED = 1;

    private ColorCodePanel owner;
    private int mode = MODE_DEFAULT;
    private Object lastSelected;

    public ComboSelectionListener2(ColorCodePanel owner)
    {
        this.owner = owner;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public int getMode()
    {
        return mode;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        Object selected = ((JComboBox)event.getSource()).getSelectedItem();
        // A null selection is ignored and leaves lastSelected unchanged.
        if (selected == null)
            return;

        // lastSelected is updated even while suppressed, so loading a value programmatically sets
        // the baseline and a later event with the same item does not mark the editor dirty.
        boolean selectionChanged = !selected.equals(lastSelected);
        lastSelected = selected;
        if (mode == MODE_SUPPRESSED)
            return;
        if (!selectionChanged)
            return;
        
        if (owner != null)
            owner.markDirty();
    }

    public void setOwner(ColorCodePanel owner)
    {
        this.owner = owner;
    }
}
