package com.selnovik;

import com.drarara.core.data.User;

/**
 * Notes edits of the choices loaded from the user.
 */
public class UserLoadBinder extends FormBinder {

	private User user;

	public UserLoadBinder(User user) {
		this.user = user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
