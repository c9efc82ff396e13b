/*
 * Starts an inline rename on its thumbnail when the popup's "rename" menu item fires; any other
 * action command is ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameActionListener implements ActionListener {

    final ImageThumbnailPanel thumbnail;

    RenameActionListener(ImageThumbnailPanel thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals("rename")) {
            thumbnail.startRename();
        }
    }
}
