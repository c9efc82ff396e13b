/*
 * Handles presses on a thumbnail: the thumbnail becomes the gallery's only selection, a double
 * press opens the picture viewer on the whole image list at its index, and a single press or a
 * release may show the rename popup.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.MouseEvent;

class ThumbnailMouseListener extends GuardedMouseAdapter
{
    final ImageThumbnailPanel thumbnail;

    public ThumbnailMouseListener(ImageThumbnailPanel thumbnailPanel, UiContext context)
    {
        super(context);
        this.thumbnail = thumbnailPanel;
    }

	@Override
	public void onMousePressed(MouseEvent e) {
        thumbnail.selected = true;
        thumbnail.repaint();
        // The other thumbnails are cleared after this one is selected, which also commits any
        // rename open on them.
        thumbnail.gallery.clearOtherSelections(thumbnail.index);

        //mouse double click
        if (e.getClickCount() == 2) {
            UiUtil.clearBusy();
            PictureViewer pv = PictureViewer.open(thumbnail.image, thumbnail.index, thumbnail.gallery.getImages(), thumbnail.context);
            UiUtil.restoreCursorIfIdle();
            pv.setVisible(true);
        } else {
            thumbnail.showPopup(e);
        }
    }

	@Override
	public void onMouseReleased (MouseEvent e) {
        thumbnail.showPopup(e);
    }
}
