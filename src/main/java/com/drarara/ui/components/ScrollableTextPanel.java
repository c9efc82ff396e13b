/*
 * Wraps a PopupTextArea in a scroll pane that never shows a horizontal scrollbar; setText and
 * getText pass straight through to the text area.
 */
package com.drarara.ui.components;

import com.selnovik.PopupTextArea;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScrollableTextPanel 
		extends JPanel {
	PopupTextArea textArea = new PopupTextArea ();
	public ScrollableTextPanel () {
		super ();
		setLayout (new BorderLayout (0, 0));
		JScrollPane tscrollPane = new JScrollPane (textArea);
		tscrollPane.setHorizontalScrollBarPolicy 
				(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		add (tscrollPane);
	}
	public void setText (String value) {
		textArea.setText (value);
	}
	public String getText () {
		return textArea.getText ();
	}
}
