package com.selnovik;

import com.drarara.core.data.accountdata.PaymentType;

/**
 * AccountDataListRenderer renders a list of PaymentType items.
 */
@SuppressWarnings("serial")
public class AccountDataListRenderer extends TextListCellRenderer {

	/**
	 * This method returns the text to be displayed in the list cell.
	 * 
	 * @param objectToDisplay
	 *            the object to be displayed.
	 * @return the text to be displayed in the list cell.
	 */
	@Override
	public String getDisplayText(Object objectToDisplay) {
		PaymentType paymentType = (PaymentType) objectToDisplay;
		if (paymentType == null) {
			return TextListCellRenderer.BLANK_TEXT;
		}

		// Blank only when the ID is -1 and the name is empty; an ID of -1 with a name still shows
		// the name.
		if (paymentType.getID() == -1
				&& TextUtils.isNullOrBlank(paymentType.getName())) {
			return TextListCellRenderer.BLANK_TEXT;
		}

		return paymentType.getName();
	}
}
