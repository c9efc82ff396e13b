package com.selnovik;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * <p>Insure that each item in the list is displayed in the correct
 * font using fonts that have already been vetted</p>
 */
class FontCellRenderer extends DefaultListCellRenderer {
	final FontComboBox comboBox;

	FontCellRenderer(FontComboBox comboBox) {
		super();
		this.comboBox = comboBox;
	}
	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean hasFocus) {
		// The base renderer sets colors and selection look; font and text are replaced afterwards.
		JLabel component = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
		Font font = (Font)value;
		component.setFont(font);
		// The placeholder shows as blank text; other entries show their name in their own font. A
		// null value throws here.
		component.setText(font.equals(FontComboBox.DEFAULT_FONT) ? "" : font.getName());
		return component;
	}
}
