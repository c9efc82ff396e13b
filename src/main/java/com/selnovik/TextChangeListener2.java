package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks the account editor as needing a save on any text edit. Event mode 1 is set while fields
 * are filled from code, so loading does not count as an edit.
 */
public class TextChangeListener2 implements DocumentListener {
    private final AccountEditComponent editor;
    private int eventMode = 0;

    public TextChangeListener2(AccountEditComponent editor) {
        this.editor = editor;
    }

    public void setEventMode(int eventMode) {
        this.eventMode = eventMode;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed();
    }

    private void changed() {
        if (eventMode == 0)
            editor.enableSave();
    }
}
