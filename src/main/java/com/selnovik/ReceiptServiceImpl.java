/*
 * Gives list, lookup, save, update and delete access to RangeSettings records by passing each call
 * unchanged to the static TemplateStore; the class keeps no fields.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static ReceiptDao; add and update return the DAO's record.
 */
public class ReceiptServiceImpl implements ReceiptService {

	@Override
	public RangeSettings[] getAll() {
		return TemplateStore.loadAll();
	}

	@Override
	public RangeSettings add(RangeSettings tenantReceipt) {
		return TemplateStore.saveInvoice(tenantReceipt);
	}

	/**
	 * Takes only the ID, so callers need not hold the record to remove it.
	 */
	@Override
	public void delete(int id) {
		TemplateStore.removeInvoice(id);
	}

	@Override
	public Vector<RangeSettings> getAllVector() {
		return TemplateStore.loadAllList();
	}

	@Override
	public RangeSettings update(RangeSettings tenantReceipt) {
		return TemplateStore.updateInvoice(tenantReceipt);
	}

	@Override
	public RangeSettings getById(int tenantReceiptId) {
		return TemplateStore.getInvoice(tenantReceiptId);
	}

}
