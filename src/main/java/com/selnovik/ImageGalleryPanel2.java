package com.selnovik;

import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The picture gallery of a record's picture tab: an ImageGalleryPanel of thumbnails, with the
 * selection read as gallery positions.
 */
public class ImageGalleryPanel2 extends JPanel {
	private final ImageGalleryPanel gallery;

	public ImageGalleryPanel2(UiContext context) {
		gallery = new ImageGalleryPanel(context, this);
		setLayout(new BorderLayout(0, 0));
		add(gallery);
	}

	public void setRecords(Vector<Image2> images) {
		gallery.setImages(images);
	}

	/** ends any rename in progress before the tab acts on the pictures */
	public void refresh() {
		gallery.cancelRenames();
	}

	/** rebuilds the thumbnails of the current pictures */
	public void resetView() {
		gallery.loadThumbnails();
	}

	/** redraws the thumbnail at the position, e.g. once its picture is marked deleted */
	public void refreshThumbnail(int index) {
		gallery.refreshThumbnail(index);
	}

	public void setUi(UiContext context) {
		gallery.setContext(context);
	}

	/** selects the picture at the position and no other */
	public void setSelectedIndex(int index) {
		gallery.clearOtherSelections(index);
		if (index >= 0 && index < gallery.thumbnails.size()) {
			gallery.thumbnails.get(index).selected = true;
			gallery.thumbnails.get(index).repaint();
		}
	}

	/** the position of the selected picture, -1 when none */
	public int getCurrentIndex() {
		return gallery.getSelectedIndex();
	}

	/** the positions of the selected pictures, empty when none */
	public int[] getSelectedRows() {
		int[] selected = gallery.getSelectedIndices();
		return selected == null ? new int[0] : selected;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		gallery.setVisible(visible);
	}
}
