package com.selnovik;

/**
 * Offers only lookup by parent ID, returned as an array from ListingService.
 */
public class LineItemServiceImpl implements LineItemService {

	@Override
	public Lease[] getByParent(int referenceId) {
		return ListingService.listByParent(referenceId);
	}

}
