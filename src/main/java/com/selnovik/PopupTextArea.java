/*
 * Word-wrapping text area with a right-click menu of Cut, Copy, Paste and Select All, plus
 * spelling suggestions when a spelling session is supplied. Every mouse event goes to
 * maybeShowPopup, which builds a new menu on each popup trigger. When the point is on a misspelled
 * word, that menu starts with the suggestions from SpellCheckHelper and ends with the four edit
 * items.
 */
package com.selnovik;

import com.wintertree.ssce.PropSpellingSession;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

public class PopupTextArea extends JTextArea implements ActionListener,
		MouseListener {
	private JMenuItem cutItem;
	private JMenuItem copyItem;
	private JMenuItem pasteItem;
	private JMenuItem selectAllItem;
	private SpellCheckHelper spellChecker;

	public PopupTextArea() {
		this(null);
	}

	/**
	 * A null session leaves spellChecker null, so only the plain edit menu is ever shown.
	 */
	public PopupTextArea(PropSpellingSession propspellingsession) {
		cutItem = new JMenuItem("Cut");
		copyItem = new JMenuItem("Copy");
		pasteItem = new JMenuItem("Paste");
		selectAllItem = new JMenuItem("Select All");
		if (propspellingsession != null)
			spellChecker = new SpellCheckHelper(this, propspellingsession);
		setLineWrap(true);
		setWrapStyleWord(true);
		cutItem.addActionListener(this);
		copyItem.addActionListener(this);
		pasteItem.addActionListener(this);
		selectAllItem.addActionListener(this);
		addMouseListener(this);
	}

	@Override
	public String getText() {
		// Leading and trailing whitespace is stripped from the returned text.
		return super.getText().trim();
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		if ("Copy".equals(actionevent.getActionCommand()))
			copy();
		else if ("Cut".equals(actionevent.getActionCommand()))
			cut();
		else if ("Paste".equals(actionevent.getActionCommand()))
			paste();
		else if ("Select All".equals(actionevent.getActionCommand()))
			selectAll();
	}

	/**
	 * The same four item instances are added to each new menu; since a component has only one
	 * parent, adding them moves them out of the previous menu.
	 */
	private void addMenuItems(JPopupMenu jpopupmenu) {
		jpopupmenu.add(cutItem);
		jpopupmenu.add(copyItem);
		jpopupmenu.add(pasteItem);
		jpopupmenu.add(selectAllItem);
		jpopupmenu.setInvoker(this);
	}

	void maybeShowPopup(MouseEvent mouseevent) {
		if (mouseevent.isPopupTrigger()) {
			Point point = new Point(mouseevent.getX(), mouseevent.getY());
			// Passes 8 and the labels Ignore All, Add and (No suggestions) to the helper; a null
			// result means an empty menu holding only the edit items, without a separator.
			if (spellChecker != null && spellChecker.isMisspelledAt(point)) {
				JPopupMenu jpopupmenu = spellChecker
						.createSuggestionMenu(mouseevent.getX(), mouseevent.getY(), 8,
								"Ignore All", "Add", "(No suggestions)");
				if (jpopupmenu == null)
					jpopupmenu = new JPopupMenu();
				else
					jpopupmenu.addSeparator();
				addMenuItems(jpopupmenu);
				jpopupmenu.show(this, mouseevent.getX(), mouseevent.getY());
			} else {
				JPopupMenu jpopupmenu1 = new JPopupMenu();
				addMenuItems(jpopupmenu1);
				jpopupmenu1.show(this, mouseevent.getX(), mouseevent.getY());
			}
		}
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
