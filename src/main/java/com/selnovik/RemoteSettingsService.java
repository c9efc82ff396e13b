/*
 * Saves and loads the ManagementCompany settings through the server, using PropertyBags with first
 * number 52 sent via ServerConnection.sendRequest.
 */
package com.selnovik;

public class RemoteSettingsService implements ManagementCompanyService {

	@Override
	public com.drarara.core.data.ManagementCompany saveSettings(com.drarara.core.data.ManagementCompany company) {
		// Saving returns the company from the reply rather than the object passed in.
		PropertyBag paymentBag = new PropertyBag(52, 0, company);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.ManagementCompany) returnPaymentBag.getValue();
	}

	@Override
	public com.drarara.core.data.ManagementCompany getSettings() {
		PropertyBag paymentBag = new PropertyBag(52, 1);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.ManagementCompany) returnPaymentBag.getValue();
	}
}
