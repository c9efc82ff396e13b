package com.selnovik;

/**
 * Sends settings calls to the server using 52 as the first argument. Saving returns the settings
 * from the reply.
 */
public class RemoteSettingsService implements ManagementCompanyService {

	@Override
	public com.drarara.core.data.Settings saveSettings(com.drarara.core.data.Settings company) {
		PropertyBag paymentBag = new PropertyBag(52, 0, company);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Settings) returnPaymentBag.getValue();
	}

	@Override
	public com.drarara.core.data.Settings getSettings() {
		PropertyBag paymentBag = new PropertyBag(52, 1);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Settings) returnPaymentBag.getValue();
	}
}
