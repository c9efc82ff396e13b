package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * MessageOverlay is placed on top of another component to obscure the
 * contents.
 * 
 */
@SuppressWarnings("serial")
public class MessageOverlay extends JComponent implements KeyListener {
	private static final Border EMPTY_BORDER = new EmptyBorder(10, 10, 10, 10);

	/** Label that contains the message to show. */
	private JLabel label = new JLabel();

	/**
	 * Constructor. Instantiates the resources needed.
	 */
	public MessageOverlay() {
		super();

		// Make the overlay transparent.
		setOpaque(false);

		// Set the semi-transparent background.
		Color defaultColor = UIManager
				.getColor("inactiveCaptionBorder");
		// Alpha 128 of 255 makes the fill about half transparent, so the obscured components stay
		// faintly visible.
		setBackground(new Color(defaultColor.getRed(), defaultColor.getGreen(),
				defaultColor.getBlue(), 128));

		// Set the layout.
		setLayout(new GridBagLayout());

		// Set up the internal label and empty border to pad the text.
		add(this.label, new GridBagConstraints());
		this.label.setOpaque(true);
		this.label.setBorder(MessageOverlay.EMPTY_BORDER);

		// Add the mouse and key listeners.
		addMouseListener(new OverlayMouseListener(this));
		// Registering any mouse listeners makes the overlay receive mouse events, so components
		// beneath it get none.
		addMouseMotionListener(new OverlayMouseMotionListener(this));
		addKeyListener(this);

		// Disable focus traversal so the focus does not go to other components
		// that are obscured.
		setFocusTraversalKeysEnabled(false);
	}

	/**
	 * Paints this component's background using the selected opaquness.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// Filled by hand since the component is not opaque.
		g.setColor(getBackground());
		g.fillRect(0, 0, getSize().width, getSize().height);
	}

	/**
	 * Set the background color to the specified color in addition to the
	 * internal label.
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		// Color(int) drops the alpha bits, so the label gets the same color fully opaque.
		Color c2 = new Color(c.getRGB());
		this.label.setBackground(c2);
	}

	/**
	 * Consume all key presses.
	 */
	@Override
	public void keyPressed(KeyEvent keyEvent) {
		keyEvent.consume();
	}

	/**
	 * A key typed the key listener does not do anything.
	 */
	@Override
	public void keyTyped(KeyEvent keyEvent) {
	}

	/**
	 * Consume all key releases.
	 */
	@Override
	public void keyReleased(KeyEvent keyEvent) {
		keyEvent.consume();
	}

	public void showMessage(String msg) {
		// Null or empty hides the label, but the overlay is still shown.
		if (msg != null && msg.length() > 0) {
			this.label.setVisible(true);
			this.label.setText(msg);
			this.label.setForeground(getForeground());
		} else {
			this.label.setVisible(false);
		}

		setVisible(true);
		UiUtil.clearBusy();
		// Takes focus so this key listener receives, and consumes, key presses.
		requestFocusInWindow();
	}

	public void dismiss() {
		setCursor(null);
		setVisible(false);
	}
}
