/*
 * Renders String list items, coloring the text by the label's position in StatusFilter2's label
 * list, on blue when selected and white otherwise; a null item shows as a single space.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

@SuppressWarnings("serial")
public class ColorCodedListRenderer extends TextListCellRenderer {

	@Override
	public String getDisplayText(Object obj) {

		String s = (String) obj;

		if (s == null) {
			return " ";
		} else {
			return s;
		}
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		setText(getDisplayText(value));
		int colorIndex = StatusFilter2.indexOfLabel((String)value);

		setBackground(isSelected ? Color.blue : Color.white);
		// A negative index from indexOfLabel means no matching color, so the text is black.
		setForeground(colorIndex >= 0 ? StatusFilter2.COLORS[colorIndex]
				: Color.BLACK);
		return this;
	}

}
