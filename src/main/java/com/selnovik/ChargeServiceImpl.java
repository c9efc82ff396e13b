/*
 * Implements ChargeService with no state of its own; each method passes its argument straight to
 * the matching ItemService call and returns what that call returns.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static ItemService; saveScheduledInvoice and updateScheduledInvoice return the service's record.
 */
public class ChargeServiceImpl implements ChargeService {

	@Override
	public ScheduledInvoice[] getAllScheduledInvoices() {
		return ItemService.getAll();
	}

	@Override
	public Vector<ScheduledInvoice> getScheduledInvoiceList() {
		return ItemService.getAllList();
	}

	@Override
	public ScheduledInvoice saveScheduledInvoice(ScheduledInvoice charge){
		return ItemService.insert(charge);
	}

	@Override
	public ScheduledInvoice updateScheduledInvoice(ScheduledInvoice charge){
		return ItemService.update(charge);
	}

	@Override
	public void deleteScheduledInvoice(int id){
		// Returns nothing, so callers learn nothing here about whether a record with that id
		// existed.
		ItemService.delete(id);
	}

	@Override
	public ScheduledInvoice getScheduledInvoiceById(int id) {	
		return ItemService.getById(id);
	}

}
