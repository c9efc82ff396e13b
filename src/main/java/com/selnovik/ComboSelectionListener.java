package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the account editor as needing a save when a combo selection is made. Event mode 1 is set
 * while the combo is filled from code.
 */
public class ComboSelectionListener implements ActionListener {
    private final AccountEditComponent editor;
    private int eventMode = 0;

    public ComboSelectionListener(AccountEditComponent editor) {
        this.editor = editor;
    }

    public void setEventMode(int eventMode) {
        this.eventMode = eventMode;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (eventMode == 0)
            editor.enableSave();
    }
}
