package com.selnovik;

/**
 * The interface for managing payments.
 */
public interface PaymentService {

	void addPayment(ContactEntity payment);

	/**
	 * Only the update declares DataAccessException.
	 */
	void updatePayment(ContactEntity payment) throws DataAccessException;

	void setPeriod(ProgressListener period);

	void addCharge(BuildingEntity buildingEntity);
	
}
