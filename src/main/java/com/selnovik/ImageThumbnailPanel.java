/*
 * One 128-pixel thumbnail cell in an ImageGalleryPanel: an image area above a name label, with its
 * own selection and rename state. A press, handled by ThumbnailMouseListener, selects the cell and
 * clears the others. The popup's rename item swaps the label for a text editor that
 * MaxLengthDocument limits to MAX_LABEL_LENGTH characters. Enter, or losing the selection, writes
 * the name to the Image2, sets its status to 1 and marks the context modified, while Escape
 * restores the old name. paintComponent fills the background for the editing, selected or plain
 * state.
 */
package com.selnovik;

import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageThumbnailPanel extends JPanel {

    private static Logger LOG = LoggerFactory.getLogger(ImageThumbnailPanel.class);
    /**
     * MaxLengthDocument enforces this limit, the same 20 characters as the name cut made at
     * import.
     */
    public static final int MAX_LABEL_LENGTH = 20;

    /**
     * Shown beside the name of an image marked with data status 1.
     */
    private static final ImageIcon deleteIcon = ImageResources.loadIcon("icons/deleteItemFromDatabase.gif");
    // Instance variables
    private JLabel nameLabel = new JLabel();

    private JPanel labelPanel = new JPanel();
    private ImagePanel imageLabel = new ImagePanel();
    private JPopupMenu popupMenu;
    ImageGalleryPanel gallery;
    private JTextArea nameEditor = new JTextArea();
    Image2        image;
    UiContext         context;
    /**
     * Set directly by ThumbnailMouseListener on a press and cleared only by deselect.
     */
    boolean           selected = false;
    private boolean           editing = false;
    /**
     * Position in the gallery's list; used by clearOtherSelections and passed to the picture
     * viewer.
     */
    int               index;

    //~ Constructors ---------------------------------------------------------------------------------------------------
    public ImageThumbnailPanel(int index, UiContext context, Image2 image, ImageGalleryPanel gallery)
    {
        this.index = index;
        this.context = context;
        this.image = image;
        this.gallery = gallery;
        imageLabel.setPreferredSize(new Dimension(128, 128));
        imageLabel.setBorder(BorderFactory.createEtchedBorder());
        imageLabel.setOpaque(false);
        nameLabel.setPreferredSize(new Dimension(128, 20));
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setVerticalAlignment(SwingConstants.TOP);
        nameLabel.setLabelFor(this.imageLabel);
        nameLabel.setBackground(new Color(44, 136, 44));
        nameLabel.setOpaque(false);
        this.setLayout(new BorderLayout());
        // The image fills the center, and the name panel sits to the south, where nameEditor takes
        // its place during a rename.
        this.add(this.imageLabel);

        labelPanel.setPreferredSize(new Dimension(128, 14));
        labelPanel.setBackground(Color.white);
        labelPanel.setLayout(new BorderLayout(0, 0));
        labelPanel.add(nameLabel);
        labelPanel.setOpaque(false);
        this.add(labelPanel, BorderLayout.SOUTH);

        this.addMouseListener(new ThumbnailMouseListener(this, context));
        popupMenu = new JPopupMenu();
        JMenuItem item = new JMenuItem("rename");
        item.setActionCommand("rename");
        popupMenu.add(item);
        item.addActionListener(new RenameActionListener(this));
        nameEditor.setPreferredSize(new Dimension(128, 14));
        nameEditor.addKeyListener(new RenameKeyListener(this));
        // Every insertion, including setText in startRename, passes through MaxLengthDocument's
        // length check.
        nameEditor.setDocument(new MaxLengthDocument(this));
    }

    /**
     * Selecting all the text and taking focus lets the first keystroke replace the whole old name.
     */
    final void startRename() {
        editing = true;
		remove(labelPanel);
        this.add(nameEditor, BorderLayout.SOUTH);
        nameEditor.setText(image.getName());
        nameEditor.setCaretPosition(image.getName().length());
        nameEditor.select(0, image.getName().length());
        nameEditor.requestFocusInWindow();
        revalidate();
        repaint();
    }

    /**
     * ImageGalleryPanel.cancelRenames calls this on every thumbnail, so it must also work when no
     * edit is open; the label is reset from the image's unchanged name.
     */
    public void cancelRename() {
        editing = false;
        if (nameEditor != null) {
            nameLabel.setText(image.getName());
            this.remove(nameEditor);
        }
        this.add(labelPanel, BorderLayout.SOUTH);
        revalidate();
        repaint();
    }

    public void commitRename() {
        editing = false;
        if (nameEditor != null) {
            String text = nameEditor.getText();
            // Writes the editor text to the Image2 and the label, then flags the image (status 1)
            // and the context as modified.
            image.setName(text);
            nameLabel.setText(text);
            image.setStatus(1);
            context.markModified();
            this.remove(nameEditor);
        }
        this.add(labelPanel, BorderLayout.SOUTH);
        revalidate();
        repaint();
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        Insets insets = getInsets();
        int x       = insets.left;
        int y       = insets.top;
        // The drawing area excludes the border insets.
        int width   = (getWidth() - insets.left) - insets.right;
        int height  = (getHeight() - insets.top) - insets.bottom;

        // Editing takes precedence over selection; only the selected state draws a raised 3D fill
        // with white text.
        if (editing) {
            nameLabel.setForeground(Color.black);
        	labelPanel.setForeground(Color.black);
            graphics.setColor(Colors.SELECTION_BACKGROUND);
            graphics.fillRect(x, y, width, height);
        }
        else if (selected) {
            nameLabel.setForeground(Color.white);
            labelPanel.setForeground(Color.white);
            graphics.setColor(Colors.SELECTION_BACKGROUND);
            graphics.fill3DRect(x, y, width, height, true);
            imageLabel.setBackground(Colors.SELECTION_BACKGROUND);
        } else {
        	nameLabel.setForeground(Color.BLACK);
			nameLabel.setBackground(Color.WHITE);
            labelPanel.setForeground(Color.BLACK);
            labelPanel.setBackground(Color.WHITE);
            graphics.setColor(Color.WHITE);
            graphics.fillRect(x, y, width, height);
            imageLabel.setBackground(Color.WHITE);
        }
    }

    /**
     * Rebuilds the name label so that the delete icon follows data status 1, then reloads the
     * picture. If loading fails with ServiceException or IllegalArgumentException, ImageUtil's
     * invalid image is shown instead.
     */
    public void refreshLabel() {
		this.labelPanel.remove(nameLabel);
        if (this.image.getDataStatus() == 1)
             nameLabel = new JLabel(image.getName(), deleteIcon, SwingConstants.CENTER);
        else nameLabel = new JLabel(image.getName(), SwingConstants.CENTER);
        nameLabel.setVerticalTextPosition(SwingConstants.CENTER);
        nameLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.labelPanel.add(nameLabel);
        try {
            imageLabel.setImage(this.image.loadImage());
        } catch (ServiceException e) {
        	LOG.error(e.getMessage(), e);
            this.imageLabel.setImage(ImageUtil.getInvalidImage());
        } catch (IllegalArgumentException ee) {
            LOG.error(ee.getMessage(), ee);
            this.imageLabel.setImage(ImageUtil.getInvalidImage());
        }
    }

    public void setImage(Image2 image)
    {
        this.image = image;
    }

    public Image2 getImage()
    {
        return this.image;
    }

    /**
     * Commits rather than cancels an open rename, so pressing another thumbnail keeps the typed
     * name; repaints only when the state changed.
     */
    public void deselect()
    {
        boolean wasSelected = selected;
        boolean wasEditing = editing;
        selected = false;
        if (editing) commitRename();
        if (wasSelected || wasEditing) repaint();
    }

    public boolean isSelected()
    {
        return selected;
    }


    /**
     * Called on both press and release because the popup trigger comes on a different mouse event
     * on different platforms.
     */
    void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }


}
