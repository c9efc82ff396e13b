package com.selnovik;

import com.drarara.ui.WorkArea;

/**
 * Notes edits of the user's type and linked landlord or vendor in the work area's user form.
 */
public class LinkedFormBinder extends FormBinder {

	private WorkArea context;

	public LinkedFormBinder(WorkArea context) {
		this.context = context;
	}

	public void setContext(WorkArea context) {
		this.context = context;
	}
}
