package com.selnovik;

/**
 * Sends authentication calls to the server. All requests use 19 as the first argument. The user
 * and code always travel as the named properties user and code.
 */
public class RemoteAuthService implements AuthService {

	@Override
	public boolean checkLogin(String user, String code) {
		PropertyBag paymentBag = new PropertyBag(19, 0);
		paymentBag.setProperty("user", user);
		paymentBag.setProperty("code", code);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public void changePassword(String user, String code) {
		PropertyBag paymentBag = new PropertyBag(19, 1);
		paymentBag.setProperty("user", user);
		paymentBag.setProperty("code", code);
		ServerConnection.sendRequest(paymentBag);
	}

	@Override
	public boolean verifyCode(String user, String code) {
		PropertyBag paymentBag = new PropertyBag(19, 2);
		paymentBag.setProperty("user", user);
		paymentBag.setProperty("code", code);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public String getServerName() {
		PropertyBag paymentBag = new PropertyBag(19, 3);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String) returnPaymentBag.getValue();
	}

	@Override
	public String getServerUrl() {
		PropertyBag paymentBag = new PropertyBag(19, 4);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String) returnPaymentBag.getValue();
	}

	@Override
	public String[] getAvailableUsers() {
		PropertyBag paymentBag = new PropertyBag(19, 5);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String[]) returnPaymentBag.getValue();
	}

	@Override
	public String getCurrentUser() {
		PropertyBag paymentBag = new PropertyBag(19, 6);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String) returnPaymentBag.getValue();
	}
}
