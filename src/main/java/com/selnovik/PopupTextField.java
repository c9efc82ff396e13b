/*
 * Text field with an optional right-click menu of Cut, Copy, Paste and Select All, one constructor
 * flag per item. The menu is built once and shown by PopupMouseAdapter, and each item sends its
 * label as the action command to actionPerformed.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class PopupTextField extends JTextField implements ActionListener {
	/**
	 * Package-visible so that PopupMouseAdapter can show it.
	 */
	JPopupMenu popupMenu = new JPopupMenu();

	public PopupTextField() {
		this(true, true, true, true);
	}

	public PopupTextField(boolean flag, boolean flag1, boolean flag2,
			boolean flag3) {
		if (flag) {
			JMenuItem jmenuitem = new JMenuItem("Cut");
			popupMenu.add(jmenuitem);
			jmenuitem.addActionListener(this);
		}
		if (flag1) {
			JMenuItem jmenuitem1 = new JMenuItem("Copy");
			popupMenu.add(jmenuitem1);
			jmenuitem1.addActionListener(this);
		}
		if (flag2) {
			JMenuItem jmenuitem2 = new JMenuItem("Paste");
			popupMenu.add(jmenuitem2);
			jmenuitem2.addActionListener(this);
		}
		if (flag3) {
			JMenuItem jmenuitem3 = new JMenuItem("Select All");
			popupMenu.addSeparator();
			popupMenu.add(jmenuitem3);
			jmenuitem3.addActionListener(this);
		}
		// With every flag false, no mouse listener is added and the empty menu is never shown.
		if (flag || flag2 || flag1 || flag3) {
			popupMenu.setInvoker(this);
			addMouseListener(new PopupMouseAdapter(this));
		}
	}

	@Override
	public String getText() {
		// Trimmed text, so " 42 " comes back as "42"; SliderField relies on this when it parses
		// the text.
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
}
