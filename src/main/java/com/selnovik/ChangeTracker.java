package com.selnovik;

/**
 * ComboStatusActionListener under the name some forms use; setRecords gives it the record.
 */
public class ChangeTracker extends ComboStatusActionListener {

	public ChangeTracker() {
		super(null);
	}
}
