package com.selnovik;

import com.drarara.core.data.User;

/**
 * The state of the server window's session.
 */
public class AppContext {

	/**
	 * True while the logged-in user has the restricted type (User.ROLE_IT), whose menu leaves out
	 * the users page.
	 */
	public static boolean isRestrictedMode() {
		User user = UserSession.getCurrentUser();
		return user != null && user.getRole() == User.ROLE_IT;
	}
}
