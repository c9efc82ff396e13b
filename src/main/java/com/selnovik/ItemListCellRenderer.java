package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

/**
 * ItemListCellRenderer renders the Landlord list.
 */
@SuppressWarnings("serial")
public class ItemListCellRenderer extends TextListCellRenderer {

	/**
	 * This method returns the text to be displayed in the list cell.
	 * 
	 * @param objectToDisplay
	 *            the object to be displayed.
	 * @return the text to be displayed in the list cell.
	 */
	@Override
	public String getDisplayText(Object objectToDisplay) {
		Landlord landlord = (Landlord) objectToDisplay;
		if (landlord == null) {
			return TextListCellRenderer.BLANK_TEXT;
		}

		// Type 1 shows the company name as is, without the blank fallback used for combined names.
		if (landlord.getType() == 1) {
			return landlord.getCompanyName();
		}

		String combinedName = landlord.getCombinedName();
		if (TextUtils.isNullOrBlank(combinedName)) {
			return TextListCellRenderer.BLANK_TEXT;
		}

		return combinedName;
	}

	@Override
	public Component getListCellRendererComponent(JList list,
			Object objectToDisplay, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Set the text.
		setText(getDisplayText(objectToDisplay));

		Landlord landlord = (Landlord) objectToDisplay;

		// Set background based on whether the cell is selected.
		setBackground(isSelected ? Color.blue : Color.white);

		// Set the color of the data depending on the landlord status.
		if (landlord != null) {
			// Status must be a valid index into the color array. For a null value the foreground
			// keeps what the previous cell set, since one label serves every cell.
			setForeground(ColorChoiceLists.LANDLORD_STATUS_COLORS[landlord.getLandlordStatus()]);
		}

		return this;
	}
}
