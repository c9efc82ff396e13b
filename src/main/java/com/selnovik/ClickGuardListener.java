package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the account editor as needing a save when the signature changes. The signature panel
 * fires it with a null event; suppression 1 is set while the signature is loaded from code.
 */
public class ClickGuardListener implements ActionListener {
    private final AccountEditComponent editor;
    private int suppression = 0;

    public ClickGuardListener(AccountEditComponent editor) {
        this.editor = editor;
    }

    public void setSuppression(int suppression) {
        this.suppression = suppression;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (suppression == 0)
            editor.enableSave();
    }
}
