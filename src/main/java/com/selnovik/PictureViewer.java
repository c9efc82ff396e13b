/*
 * open turns a null or empty list into a one-picture list and picks the owner window. The
 * constructor lays out the caption, the picture and the buttons. display then shows one index,
 * enabling Previous and Next only while a neighbour exists, so button clicks stay inside the list.
 */
package com.selnovik;

import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Modal viewer of a record's pictures: shows one picture scaled to fit, with its name, and steps
 * through the record's list with Previous and Next.
 */
public class PictureViewer extends JDialog {
	private static final int MAX_WIDTH = 800;
	private static final int MAX_HEIGHT = 600;

	private final Vector<Image2> images;
	private int index;
	private final JLabel picture = new JLabel("", SwingConstants.CENTER);
	private final JLabel caption = new JLabel("", SwingConstants.CENTER);
	private final JButton previousButton = new JButton("Previous");
	private final JButton nextButton = new JButton("Next");

	private PictureViewer(Window owner, Vector<Image2> images, int index) {
		super(owner, ModalityType.APPLICATION_MODAL);
		this.images = images;
		this.index = index;
		setLayout(new BorderLayout(5, 5));
		add(caption, BorderLayout.NORTH);
		add(picture, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(previousButton);
		buttons.add(nextButton);
		add(buttons, BorderLayout.SOUTH);
		previousButton.addActionListener(e -> display(this.index - 1));
		nextButton.addActionListener(e -> display(this.index + 1));
		// A fixed preferred size lets pack give the dialog the same size whatever picture is shown
		// first.
		picture.setPreferredSize(new Dimension(MAX_WIDTH, MAX_HEIGHT));
		// The first picture is shown before pack, so pack measures filled components.
		display(index);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * A viewer on the picture at index of images (image itself when the list is empty).
	 */
	public static PictureViewer open(Image2 image, int index, Vector<Image2> images, UiContext context) {
		Vector<Image2> list = images;
		int position = index;
		// With no list, the single image is shown as picture 1 of 1 and the given index is
		// ignored.
		if (list == null || list.isEmpty()) {
			list = new Vector<Image2>();
			list.add(image);
			position = 0;
		}
		// Without a context the main frame owns the dialog; otherwise the window containing the
		// context does.
		Window owner = context == null ? UiUtil.getMainFrame() : SwingUtilities.getWindowAncestor(context);
		return new PictureViewer(owner, list, position);
	}

	private void display(int newIndex) {
		index = newIndex;
		Image2 image = images.elementAt(index);
		caption.setText(image.getName() == null ? "" : image.getName());
		// Shown 1-based: index 2 of a five-picture list reads "Picture 3 of 5".
		setTitle("Picture " + (index + 1) + " of " + images.size());
		BufferedImage bitmap = read(image);
		if (bitmap == null) {
			picture.setIcon(null);
			picture.setText("This picture cannot be shown.");
		} else {
			// Shrinks to fit but never enlarges: 1600x900 gives min(0.5, 0.667) = 0.5, so 800x450,
			// while 400x300 keeps scale 1.0.
			double scale = Math.min(1.0, Math.min((double) MAX_WIDTH / bitmap.getWidth(), (double) MAX_HEIGHT / bitmap.getHeight()));
			// Truncation can reach zero on a thin picture: 1x5000 scales by 0.12 to 0.12, which
			// casts to 0, so at least 1 pixel is kept.
			int width = Math.max(1, (int) (bitmap.getWidth() * scale));
			int height = Math.max(1, (int) (bitmap.getHeight() * scale));
			picture.setText("");
			picture.setIcon(new ImageIcon(bitmap.getScaledInstance(width, height, Image.SCALE_SMOOTH)));
		}
		previousButton.setEnabled(index > 0);
		nextButton.setEnabled(index < images.size() - 1);
	}

	/** the picture's bytes, from the record or else from the picture files */
	private static BufferedImage read(Image2 image) {
		// Bytes held on the record win; the cache is asked only when the record has none.
		byte[] bytes = image.getBytes() != null ? image.getBytes() : ImageCache.getImageData(image, 1);
		if (bytes == null) {
			return null;
		}
		try {
			return ImageIO.read(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			return null;
		}
	}
}
