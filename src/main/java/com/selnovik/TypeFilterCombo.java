package com.selnovik;

import com.drarara.core.data.User;

/**
 * The user type filter of the users list.
 */
@SuppressWarnings("serial")
public class TypeFilterCombo extends FilterCombo {

	@Override
	protected String[] getLabels() {
		return User.ROLES;
	}
}
