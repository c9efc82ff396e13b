/*
 * Holds an ImageGalleryPanel2 on a white background and forwards selection, refresh and context
 * calls to it, keeping the image vector last given through setRows. refreshView pushes that vector
 * to the gallery again, makes the gallery visible, resets its view, then revalidates and repaints
 * this panel.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;

import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

public class TableContainerPanel extends JPanel {

	private Vector<Image2> rows = new Vector<Image2>();
	private ImageGalleryPanel2 table;

	public TableContainerPanel(UiContext context) {		
		table = new ImageGalleryPanel2(context);
		setBackground(Color.white);
		setLayout(new BorderLayout(0, 0));
		add(table);
	}

	public void cancelRenames() {
		// Pending renames are dropped by refreshing the gallery.
		table.refresh();
	}

	public void setSelectedIndex(int index) {
		table.setSelectedIndex(index);
	}

	public void refreshView() {
		updateTable();
		validate();
		repaint();
	}

	public void setUi(UiContext context) {
		table.setUi(context);
	}

	void updateTable() {
		table.setRecords(rows);
		table.setVisible(true);
		table.resetView();
	}
	
	public void setRows(Vector<Image2> rows) {
		this.rows = rows;
		// Records are passed on without resetting the view; refreshView also resets it.
		table.setRecords(rows);
	}


	public int[] getSelectedRows() {
		return table.getSelectedRows();
	}

	public void refreshImage(int index) {
		table.refreshThumbnail(index);
	}

	public int getSelectedIndex() {
		return table.getCurrentIndex();
	 
	}
}
