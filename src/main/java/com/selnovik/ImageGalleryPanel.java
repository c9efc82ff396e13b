/*
 * Scrolling white panel that lays out image thumbnails for a list of Image2 records left to right,
 * with selection kept in the thumbnail panels themselves. setImages stores the list and starts an
 * ImageLoadTask only when the panel is showing; a static flag shared by all galleries stops a
 * further task from starting while it is set. Selection queries scan the thumbnails in order, and
 * clearOtherSelections deselects every thumbnail except the one just pressed.
 */
package com.selnovik;

import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageGalleryPanel extends JPanel {

    static Logger LOG = LoggerFactory.getLogger(ImageGalleryPanel.class);
    
    UiContext context;
    ImageGalleryPanel2 owner;
    Vector<Image2>     images = new Vector<Image2>();
    Vector<ImageThumbnailPanel> thumbnails = new Vector<ImageThumbnailPanel>();
	JPanel flowPanel = new JPanel(new BorderLayout(0, 0));
    private JScrollPane scrollPane;
    /**
     * Shared by every gallery; once set, later loadThumbnails calls return without starting a
     * task.
     */
    static boolean loading = false;
    private static Object loadLock = new Object();

    public ImageGalleryPanel(UiContext context, ImageGalleryPanel2 owner)
    {
        this.context = context;
        this.owner = owner;
        flowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.setLayout(new BorderLayout(0, 0));
        scrollPane = new JScrollPane(flowPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.getViewport().setOpaque(true);
        scrollPane.getViewport().setBackground(Color.WHITE);
        this.setBackground(Color.white);
        flowPanel.setBackground(Color.white);
        this.add(scrollPane);
    }

    public void cancelRenames() {
        for (ImageThumbnailPanel thumbnailPanel : thumbnails) {
            thumbnailPanel.cancelRename();
        }
    }

    public void setImages(Vector<Image2> images2)
    {
    	this.images = images2;
        if (this.isShowing()) {
	    	loadThumbnails();
        }
    }

    /**
     * The flag is checked once without the lock, then again under the static loadLock so that two
     * callers cannot both set it and both start a task.
     */
    public synchronized void loadThumbnails() {
        if (loading) return;
        synchronized (loadLock) {
            if (loading) return;
            loading = true;
        }
        ImageLoadTask worker = new ImageLoadTask(this, this);
        worker.execute();
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        Dimension d1 = scrollPane.getViewport().getViewSize();
        // Keeps the viewport's current width and sets the flow panel's preferred height from the
        // thumbnail count, so that the vertical scrollbar reaches every row.
        Dimension d2 = new Dimension((int) d1.getWidth(), computeHeight());
        flowPanel.setPreferredSize(d2);
    }


    /**
     * Assumes 128-pixel-wide cells, 148-pixel rows and a 10-pixel margin; e.g. a 400-pixel
     * viewport gives 3 columns, so 7 images need 2 full rows plus 1 partial row: 3*148+10 = 454. A
     * null or empty list gives 10.
     */
    private int computeHeight() {
        if (images == null) return 10;
        int size = images.size();
        if (size == 0) return 10;
        // at least one thumbnail column, even when the viewport is narrower than a thumbnail
        int width = Math.max(1, (int) (scrollPane.getViewport().getViewSize().getWidth() / 128));
        int modifier = (size % width == 0) ? 0 : 1;
        return (size / width + modifier) * 148 + 10;
    }

    /**
     * index is a position in thumbnails; an index out of range throws from Vector.get.
     */
    public void refreshThumbnail(int index) {
        ImageThumbnailPanel thumbnail = thumbnails.get(index);
        thumbnail.refreshLabel();
        thumbnail.repaint();
    }
    

    public void setContext(UiContext context)
    {
        this.context = context;
    }

    public Vector<Image2> getImages()
    {
        return this.images;
    }

    /**
     * Returns null rather than an empty array when nothing is selected.
     */
    public int[] getSelectedIndices()
    {
        return (getSelectedIndex() > -1) ? new int[] { getSelectedIndex() } : null;
    }

    /**
     * Returns the selected thumbnail's own stored index, not its position in the vector.
     */
    public int getSelectedIndex() {
        for (ImageThumbnailPanel thumbnail : thumbnails) {
            if (thumbnail.isSelected()) {
                // the first selected thumbnail we find is automatically the selected index
                return thumbnail.getIndex();
            }
        }
        return -1;
    }

    /**
     * Compares positions in thumbnails with the pressed panel's stored index, so this matches the
     * pressed thumbnail only while each panel's index equals its position.
     */
    public void clearOtherSelections(int index) {
        int i = 0;
        for (ImageThumbnailPanel thumbnail : thumbnails) {
            if (i != index) {
                thumbnail.deselect();
            }
            i++;
        }
    }
}
