package com.selnovik;

import javax.swing.JComboBox;

import com.drarara.core.data.User;

/**
 * The user types, selected by index (User.ROLE_ADMINISTRATOR to User.ROLE_IT).
 */
@SuppressWarnings("serial")
public class UserTypeCombo extends JComboBox<String> {

	public UserTypeCombo() {
		super(User.ROLES);
	}
}
