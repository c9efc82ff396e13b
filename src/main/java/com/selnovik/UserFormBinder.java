package com.selnovik;

import com.drarara.ui.WorkArea;

/**
 * Notes edits of the user's account fields in the work area's user form.
 */
public class UserFormBinder extends FormBinder {

	private WorkArea context;

	public UserFormBinder(WorkArea context) {
		this.context = context;
	}

	public void setContext(WorkArea context) {
		this.context = context;
	}
}
