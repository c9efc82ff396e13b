package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * TextListCellRenderer renders a Text item into a list.
 */
public abstract class TextListCellRenderer extends JLabel implements
		ListCellRenderer<Object> {

	/**
	 * A single space instead of an empty string keeps the cell's text line height, so blank
	 * entries don't collapse.
	 */
	public static final String BLANK_TEXT = " ";

	public TextListCellRenderer() {
		// A JLabel is not opaque by default; without this the selection background would not
		// paint.
		this.setOpaque(true);
	}

	/**
	 * Base class requirement that sub classes must implement. This method
	 * returns the text to be displayed in the list cell.
	 * 
	 * @param objectToDisplay
	 *            the object to be displayed.
	 * @return the text to be displayed in the list cell.
	 */
	public abstract String getDisplayText(Object objectToDisplay);

	/**
	 * gets the list cell renderer component.
	 * 
	 * @param list
	 *            reference to the list that contains the item to be displayed.
	 * @param objectToDisplay
	 *            the object to be displayed.
	 * @param index
	 *            the index of the item to display.
	 * @param isSelected
	 *            indicates if the item is selected.
	 * @param cellHasFocus
	 *            indicates if the item has the focus.
	 * @return Component to display the list.
	 * 
	 */
	@Override
	public Component getListCellRendererComponent(JList<?> list,
			Object objectToDisplay, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Set the text.
		setText(getDisplayText(objectToDisplay));

		// Set background based on whether the cell is selected.
		setBackground(isSelected ? Color.blue : Color.white);
		setForeground(isSelected ? Color.white : Color.black);

		// One label is reused for every cell, so each call must set the text and both colors.
		return this;
	}
}
