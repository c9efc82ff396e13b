package com.selnovik;

import java.util.Vector;

/**
 * The desktop's TypeRepository: each contact call goes straight to the PayeeService call the
 * server runs for the same request (PayeeRemoteService on the client).
 */
public class LocalContactService implements TypeRepository {

	@Override
	public Payee[] getAllPayees() {
		return PayeeService.getAll();
	}

	@Override
	public Vector<Payee> findPayeesByName(String name) {
		return PayeeService.getByName(name);
	}

	@Override
	public Vector<String> getPayeeNames() {
		return PayeeService.getNames();
	}

	@Override
	public Vector<Payee> getActivePayees() {
		return PayeeService.getAllVector();
	}

	@Override
	public Payee savePayee(Payee payee) {
		return PayeeService.save(payee);
	}

	@Override
	public void deletePayee(Payee payee) {
		PayeeService.delete(payee);
	}

	@Override
	public Payee getPayeeById(int payeeId) {
		return PayeeService.getById(payeeId);
	}

	@Override
	public Vector getPayeesByType(int type) {
		return PayeeService.getRegistered(type);
	}
}
