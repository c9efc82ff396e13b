package com.selnovik;

import com.drarara.core.data.User;

/**
 * Notes edits of the fields written into the user on save.
 */
public class UserSaveBinder extends FormBinder {

	private User user;

	public UserSaveBinder(User user) {
		this.user = user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
