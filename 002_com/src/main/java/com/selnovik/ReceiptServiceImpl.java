package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static ReceiptDao; add and update return the DAO's record.
 */
public class ReceiptServiceImpl implements ReceiptService {

	@Override
	public Landlord2[] getAll() {
		return ReceiptDao.getAll();
	}

	@Override
	public Landlord2 add(Landlord2 tenantReceipt) {
		return ReceiptDao.add(tenantReceipt);
	}

	@Override
	public void delete(int id) {
		ReceiptDao.delete(id);
	}

	@Override
	public Vector<Landlord2> getAllVector() {
		return ReceiptDao.getAllVector();
	}

	@Override
	public Landlord2 update(Landlord2 tenantReceipt) {
		return ReceiptDao.update(tenantReceipt);
	}

	@Override
	public Landlord2 getById(int tenantReceiptId) {
		return ReceiptDao.getById(tenantReceiptId);
	}

}
