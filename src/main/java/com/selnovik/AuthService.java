package com.selnovik;

/**
 * The licence stored with the data: its name (licence key) and code.
 */
public interface AuthService {

	/**
	 * { name, code }.
	 */
	String[] getCredentials();

	String[] getSavedLicense();

	String getLicenseKey();

	String getLicenseCode();

	/**
	 * The second part of the credentials, the code.
	 */
	String getEmail();

	/**
	 * The id of this database's licence, sent with licence checks.
	 */
	String getOffering();

	void storeCredentials(String name, String code);
}
