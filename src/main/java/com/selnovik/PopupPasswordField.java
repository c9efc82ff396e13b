/*
 * Password field with an optional right-click menu of Cut, Copy, Paste and Select All, one
 * constructor flag per item. Each item sends its label as the action command to actionPerformed,
 * which runs the matching text action.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;

public class PopupPasswordField extends JPasswordField implements
		ActionListener {
	JPopupMenu popupMenu = new JPopupMenu();

	public PopupPasswordField() {
		this(true, true, true, true);
	}

	/**
	 * The flags enable Cut, Copy, Paste and Select All in that order. Select All always gets a
	 * separator before it, even when it is the only item. When every flag is false, no mouse
	 * listener is installed and no menu appears.
	 */
	public PopupPasswordField(boolean flag, boolean flag1, boolean flag2,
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
		if (flag || flag2 || flag1 || flag3) {
			popupMenu.setInvoker(this);
			addMouseListener(new PasswordPopupMouseAdapter(this));
		}
	}

	@Override
	public String getText() {
		// Leading and trailing whitespace is stripped, so the returned value can differ from what
		// was typed.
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
