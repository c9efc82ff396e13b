/*
 * Color swatch label that paints its color and lets the user pick a new one. A click opens a modal
 * JColorChooser dialog built on the shared colorModel panel. ColorChooserListener is the OK
 * listener and SwatchActionListener, which does nothing, is the cancel listener. Once the modal
 * dialog closes, the label repaints to show any new color.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JLabel;

public class ColorSwatchLabel extends JLabel implements MouseListener{
	public static final int SWATCH_WIDTH = 25;
	public static final int SWATCH_MARGIN = 8;
	Color color = Color.black;
	ColorChooserPanel colorModel = new ColorChooserPanel();
	ColorCodePanel changeListener;
	
	public ColorSwatchLabel(){
		super("  ");
		addMouseListener(this);
	}
	/**
	 * Paints only a SWATCH_WIDTH-wide strip filled with the current color over the full height.
	 * The label's own text and background are never drawn.
	 */
	@Override
	public void paint(Graphics g){
		g.setColor(color);
		g.fillRect(0, 0, SWATCH_WIDTH, getHeight());
	}
	public void setChangeListener(ColorCodePanel l){
		changeListener = l;
	}
	/**
	 * Stores the color without repainting, so it shows on the next paint.
	 */
	public void setColor(Color c){
		color = c;
	}
	public Color getColor(){
		return color;
	}
	/**
	 * createDialog is modal, so setVisible blocks until the dialog is closed; repaint then runs
	 * after any OK handling.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		JColorChooser.createDialog(this, "Accounting Color Code", true, colorModel, new ColorChooserListener(this), new SwatchActionListener(this)).setVisible(true);
		repaint();
	}
	@Override
	public void mouseEntered(MouseEvent arg0) { }
	@Override
	public void mouseExited(MouseEvent arg0) { }
	@Override
	public void mousePressed(MouseEvent arg0) {	}
	@Override
	public void mouseReleased(MouseEvent arg0) { }
}
