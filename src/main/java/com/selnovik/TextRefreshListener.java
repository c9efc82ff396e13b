package com.selnovik;

import com.drarara.core.data.BaseRecord;

/**
 * DocumentStatusListener under the name some panels use; setInvoice gives it the record.
 */
public class TextRefreshListener extends DocumentStatusListener {

	public TextRefreshListener() {
	}

	public TextRefreshListener(BaseRecord record) {
		super(record);
	}

	public void setInvoice(BaseRecord invoice) {
		setRecords(invoice);
	}
}
