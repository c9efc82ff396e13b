/*
 * Read-only white text pane with a right-click menu of Copy, Select All and Clear. In the
 * constructor a BoundedLineDocumentFilter with 1000 is attached to the initial document. Every
 * mouse event goes to maybeShowPopup, which shows the single prebuilt menu on a popup trigger, and
 * the items reach actionPerformed by their label.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;

public class PopupTextPane extends JTextPane implements ActionListener,
		MouseListener {
	/**
	 * installLengthFilter passes the literal 1000 rather than this constant, so the two values
	 * must be changed together.
	 */
	public static final int MAX_LENGTH = 1000;
	private JMenuItem copyItem;
	private JMenuItem selectAllItem;
	private JMenuItem clearItem;
	private JPopupMenu popupMenu;

	public PopupTextPane() {
		copyItem = new JMenuItem("Copy");
		selectAllItem = new JMenuItem("Select All");
		clearItem = new JMenuItem("Clear");
		popupMenu = new JPopupMenu();
		setEditable(false);
		setBackground(Color.WHITE);
		buildPopupMenu();
		copyItem.addActionListener(this);
		selectAllItem.addActionListener(this);
		clearItem.addActionListener(this);
		addMouseListener(this);
		installLengthFilter();
	}

	private void installLengthFilter() {
		// The cast holds for the default styled document; a document set later through setDocument
		// does not get the filter.
		AbstractDocument abstractdocument = (AbstractDocument) getDocument();
		abstractdocument.setDocumentFilter(new BoundedLineDocumentFilter(this,
				1000));
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		if ("Copy".equals(actionevent.getActionCommand()))
			copy();
		else if ("Select All".equals(actionevent.getActionCommand()))
			selectAll();
		else if ("Clear".equals(actionevent.getActionCommand()))
			setText("");
	}

	private void buildPopupMenu() {
		popupMenu.add(copyItem);
		popupMenu.add(selectAllItem);
		popupMenu.add(clearItem);
		popupMenu.setInvoker(this);
	}

	void maybeShowPopup(MouseEvent mouseevent) {
		if (mouseevent.isPopupTrigger())
			popupMenu.show(this, mouseevent.getX(), mouseevent.getY());
	}

	@Override
	public void mouseClicked(MouseEvent mouseevent) {
		maybeShowPopup(mouseevent);
	}

	@Override
	public void mouseEntered(MouseEvent mouseevent) {
		maybeShowPopup(mouseevent);
	}

	@Override
	public void mouseExited(MouseEvent mouseevent) {
		maybeShowPopup(mouseevent);
	}

	@Override
	public void mousePressed(MouseEvent mouseevent) {
		maybeShowPopup(mouseevent);
	}

	@Override
	public void mouseReleased(MouseEvent mouseevent) {
		maybeShowPopup(mouseevent);
	}
}
