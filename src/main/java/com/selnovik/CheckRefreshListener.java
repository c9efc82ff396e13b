package com.selnovik;

import com.drarara.core.data.StoredRecord;

/**
 * ComboStatusActionListener under the name some forms use for their check boxes; setRecord gives
 * it the record.
 */
public class CheckRefreshListener extends ComboStatusActionListener {

	public CheckRefreshListener() {
		super(null);
	}

	public void setRecord(StoredRecord record) {
		setRecords(record);
	}
}
