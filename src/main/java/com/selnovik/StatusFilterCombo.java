package com.selnovik;

import com.drarara.core.data.User;

/**
 * The user status filter of the users list.
 */
@SuppressWarnings("serial")
public class StatusFilterCombo extends FilterCombo {

	@Override
	protected String[] getLabels() {
		return User.STATUSES;
	}
}
