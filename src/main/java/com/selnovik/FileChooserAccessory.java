package com.selnovik;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Preview beside an image chooser: shows the selected file scaled to fit, or nothing when no
 * file (or a directory) is selected.
 */
public class FileChooserAccessory extends JComponent implements PropertyChangeListener {
	private static final int SIZE = 100;
	private Image preview;

	public FileChooserAccessory(JFileChooser chooser) {
		setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (!JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName()))
			return;
		File file = (File) e.getNewValue();
		preview = null;
		if (file != null && file.isFile()) {
			Image image = new ImageIcon(file.getPath()).getImage();
			int w = image.getWidth(null);
			int h = image.getHeight(null);
			if (w > 0 && h > 0) {
				// Scaled to fit the square, keeping the aspect ratio.
				preview = w >= h ? image.getScaledInstance(SIZE, -1, Image.SCALE_FAST)
						: image.getScaledInstance(-1, SIZE, Image.SCALE_FAST);
			}
		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (preview == null)
			return;
		int x = (getWidth() - preview.getWidth(this)) / 2;
		int y = (getHeight() - preview.getHeight(this)) / 2;
		g.drawImage(preview, Math.max(x, 5), Math.max(y, 5), this);
	}
}
