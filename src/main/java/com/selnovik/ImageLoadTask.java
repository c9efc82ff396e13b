package com.selnovik;

import com.drarara.core.data.Image2;

import java.util.Vector;

import javax.swing.SwingWorker;

/**
 * Builds a gallery's thumbnails: the picture bytes a record does not hold are read from the
 * picture files in the background, then a thumbnail panel per picture is laid out on the event
 * thread and the gallery's loading flag is cleared.
 */
public class ImageLoadTask extends SwingWorker<Vector<Image2>, Void> {
	private final ImageGalleryPanel gallery;
	private final ImageGalleryPanel view;

	public ImageLoadTask(ImageGalleryPanel gallery, ImageGalleryPanel view) {
		this.gallery = gallery;
		this.view = view;
	}

	@Override
	protected Vector<Image2> doInBackground() {
		Vector<Image2> images = new Vector<Image2>(gallery.getImages());
		for (Image2 image : images) {
			if (image.getBytes() == null && image.getID() > -1) {
				image.setBytes(ImageCache.getImageData(image, 1));
			}
		}
		return images;
	}

	@Override
	protected void done() {
		try {
			Vector<Image2> images = get();
			gallery.thumbnails.clear();
			gallery.flowPanel.removeAll();
			for (int i = 0; i < images.size(); i++) {
				ImageThumbnailPanel thumbnail = new ImageThumbnailPanel(i, gallery.context, images.elementAt(i), gallery);
				thumbnail.refreshLabel();
				gallery.thumbnails.add(thumbnail);
				gallery.flowPanel.add(thumbnail);
			}
		} catch (Exception e) {
			ImageGalleryPanel.LOG.error(e.getMessage(), e);
			ErrorReporter.reportMessage("Error loading the pictures", e);
		} finally {
			ImageGalleryPanel.loading = false;
			view.setVisible(view.isVisible());
			view.revalidate();
			view.repaint();
		}
	}
}
