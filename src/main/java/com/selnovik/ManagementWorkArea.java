package com.selnovik;

import com.drarara.ui.LandlordWindow;

/**
 * The Management workarea of the side menu (owner only): the users with their roles, added,
 * edited and deleted on the pages of UsersWorkArea.
 */
@SuppressWarnings("serial")
public class ManagementWorkArea extends UsersWorkArea {

	public ManagementWorkArea(LandlordWindow window) {
		super(window);
	}
}
