/*
 * Builds one PropertyBag per authentication call, passes it to ServerConnection.sendRequest and
 * converts the returned TaskResult into the result. The success flag answers checkLogin and
 * verifyCode, a cast value answers the lookups, and storeCredentials ignores the reply. No state
 * is kept between calls, so the methods can be called in any order. getSavedLicense and getEmail
 * send no request of their own and reuse getCredentials.
 */
package com.selnovik;

/**
 * Sends authentication calls to the server. All requests use 19 as the first argument. The user
 * and code always travel as the named properties user and code.
 */
public class RemoteAuthService implements AuthService {

	/**
	 * The payload is identical to verifyCode's, so only the second argument, 0 here and 2 there,
	 * separates the two requests.
	 */
	public boolean checkLogin(String user, String code) {
		PropertyBag paymentBag = new PropertyBag(19, 0);
		paymentBag.setProperty("user", user);
		paymentBag.setProperty("code", code);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public void storeCredentials(String user, String code) {
		PropertyBag paymentBag = new PropertyBag(19, 1);
		paymentBag.setProperty("user", user);
		paymentBag.setProperty("code", code);
		ServerConnection.sendRequest(paymentBag);
	}

	public boolean verifyCode(String user, String code) {
		PropertyBag paymentBag = new PropertyBag(19, 2);
		paymentBag.setProperty("user", user);
		paymentBag.setProperty("code", code);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public String getLicenseKey() {
		PropertyBag paymentBag = new PropertyBag(19, 3);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String) returnPaymentBag.getValue();
	}

	@Override
	public String getLicenseCode() {
		PropertyBag paymentBag = new PropertyBag(19, 4);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String) returnPaymentBag.getValue();
	}

	@Override
	public String[] getCredentials() {
		PropertyBag paymentBag = new PropertyBag(19, 5);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String[]) returnPaymentBag.getValue();
	}

	@Override
	public String getOffering() {
		PropertyBag paymentBag = new PropertyBag(19, 6);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (String) returnPaymentBag.getValue();
	}

	@Override
	public String[] getSavedLicense() {
		return getCredentials();
	}

	@Override
	public String getEmail() {
		// Reads index 1 of the credentials array, so a reply with fewer than two entries throws
		// ArrayIndexOutOfBoundsException and a null reply value throws NullPointerException.
		return getCredentials()[1];
	}
}
