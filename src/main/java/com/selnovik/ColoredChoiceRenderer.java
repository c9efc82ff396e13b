/*
 * Draws each choice of a ColoredChoiceComboBox in its color. The color is found by looking up the
 * text in ColorChoiceLists.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

public class ColoredChoiceRenderer extends TextListCellRenderer {
		final ColoredChoiceComboBox comboBox;
		public ColoredChoiceRenderer(ColoredChoiceComboBox comboBox){
			super();
			this.comboBox = comboBox;
		}
		@Override
		public String getDisplayText(Object value){
			String s = (String)value;
			// A null entry shows as a single space rather than empty text.
			return (s==null) ? " " : s;
		}
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
			this.setText(getDisplayText(value));
			// The index into CHOICES also indexes COLORS. An unknown text gives a negative index
			// and falls back to black.
			int choiceIndex = ColorChoiceLists.indexOf((String)value);
			// Overwrites the list's own selection colors with fixed blue or white.
			this.setBackground(isSelected ? Color.blue : Color.white);
			setForeground(choiceIndex >= 0 ? ColorChoiceLists.COLORS[choiceIndex] : Color.BLACK);
			return this;
		}
	}
