/*
 * Wraps an ImageTabbedPanel that displays a record's images, keeping the image vector and UI
 * context it passes down. setDocuments gives the container both the owning record and the images.
 * A hierarchy listener refreshes the container's images each time the panel is shown.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

public class DocumentPanel extends JPanel {

	private UiContext frame;

	private Vector<Image2> documents;
	ImageTabbedPanel container;

	public DocumentPanel(UiContext frame, int tableHeight) {
		this.frame = frame;
		container = new ImageTabbedPanel(this, frame, tableHeight);
		setLayout(new BorderLayout(5, 5));
		add(container);
		addHierarchyListener(new DocumentHierarchyListener(this));
	}

	public UiContext getFrame() {
		return frame;
	}

	public Vector<Image2> getDocuments() {
		return documents;
	}
	
	/**
	 * The parent record is set before the images, so the container already has it when the images
	 * arrive.
	 */
	public void setDocuments(Vector<Image2> documents, BaseRecord entry) {
		this.documents = documents;
		container.setParentEntry(entry);
		container.setImages(documents);
	}

	public void setFrame(UiContext frame) {
		this.frame = frame;
		container.setContext(frame);
	}

	public void setEntry(BaseRecord entry) {
		// Always throws; entries arrive only through setDocuments.
		throw new InvalidStateException("1111050343pm");
	}

	/**
	 * Only clears each image's selection flag; nothing is redrawn here.
	 */
	public void refresh() {
		if (documents == null)
			return;
		for (Image2 image : documents)
			image.setSelected(false);
	}

	public void refreshIfShowing() {
		if (isShowing())
			container.refreshImages();
	}
}
