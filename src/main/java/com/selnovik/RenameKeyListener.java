/*
 * Ends an inline thumbnail rename from the keyboard: Escape discards the edit and restores the old
 * name, and Enter saves the typed name to the image.
 */
package com.selnovik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RenameKeyListener extends KeyAdapter {

    final ImageThumbnailPanel thumbnail;

    RenameKeyListener(ImageThumbnailPanel thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            thumbnail.cancelRename();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            thumbnail.commitRename();
        }
    }
}
