package com.selnovik;

/**
 * Stateless adapter for PaymentCommands. Each method passes its argument unchanged to PaymentDao.
 */
public class PaymentFacade implements PaymentCommands {
	@Override
	public void saveInvoice(PageInfo invoice) {
		PaymentDao.saveInvoice(invoice);
	}

	@Override
	public void deleteInvoice(PageInfo invoice) throws CodedException {
		PaymentDao.deleteInvoice(invoice);
	}

	@Override
	public void saveContract(StatusCallback receipt) {
		PaymentDao.saveContract(receipt);
	}

	@Override
	public void saveReceipt(ReportOptions receipt) {
		PaymentDao.saveReceipt(receipt);
	}
}
