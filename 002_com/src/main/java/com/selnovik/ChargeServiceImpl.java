package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static ItemService; add and update return the service's record.
 */
public class ChargeServiceImpl implements ChargeService {

	@Override
	public ScheduledInvoice[] getAll() {
		return ItemService.getAll();
	}

	@Override
	public Vector<ScheduledInvoice> getAllVector() {
		return ItemService.getAllList();
	}

	@Override
	public ScheduledInvoice add(ScheduledInvoice charge){
		return ItemService.insert(charge);
	}

	@Override
	public ScheduledInvoice update(ScheduledInvoice charge){
		return ItemService.update(charge);
	}

	@Override
	public void delete(int id){
		ItemService.delete(id);
	}

	@Override
	public ScheduledInvoice getById(int id) {	
		return ItemService.getById(id);
	}

}
