package com.selnovik;

/**
 * Offers only lookup by parent ID, returned as an array from LineItemDao.
 */
public class LineItemServiceImpl implements LineItemService {

	@Override
	public LeaseRecord[] getByParent(int referenceId) {
		return LineItemDao.getByParent(referenceId);
	}

}
