/*
 * Renders TableStatusValues options in the status colour found by indexOf, or in black for unknown
 * values, on a blue background when selected.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

public class OptionCellRenderer extends TextListCellRenderer {
	final OptionComboBox2 owner;

	public OptionCellRenderer(OptionComboBox2 owner) {
		this.owner = owner;
	}

	@Override
	public String getDisplayText(Object item) {
		String text = (String) item;
		if (text == null)
			text = " ";
		return text;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		setText(getDisplayText(value));
		String item = (String) value;
        int status = TableStatusValues.indexOf(item);
		Color bgColor, fgColor;
		bgColor = isSelected ? Color.blue : Color.white;
		fgColor = status >= 0 ? TableStatusValues.STATUS_COLORS[status] : Color.BLACK;
		this.setBackground(bgColor);
		this.setForeground(fgColor);
		return this;
	}
}
