/*
 * Serves the stored licence name, code and licence id from the database through the AuthService
 * calls. Every read or write opens its own connection from ConnectionManager, and a finally block
 * closes it even when LicenseDao throws.
 */
package com.selnovik;

import java.sql.Connection;

/**
 * The desktop's licence (AuthService) in the licenseCode table of the embedded database.
 */
public class LicenseFacade implements AuthService {

	@Override
	public String[] getCredentials() {
		Connection con = ConnectionManager.getConnection();
		try {
			return LicenseDao.getLicenseNameAndCode(con);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public String[] getSavedLicense() {
		return getCredentials();
	}

	/**
	 * getLicenseKey is element 0 of the stored pair and getLicenseCode is element 1. Each call
	 * reads the database afresh.
	 */
	@Override
	public String getLicenseKey() {
		return getCredentials()[0];
	}

	@Override
	public String getLicenseCode() {
		return getCredentials()[1];
	}

	/**
	 * Returns the licence code, element 1 of the stored pair.
	 */
	@Override
	public String getEmail() {
		return getLicenseCode();
	}

	@Override
	public String getOffering() {
		Connection con = ConnectionManager.getConnection();
		try {
			return LicenseDao.getDatabaseLicenseId(con);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public void storeCredentials(String name, String code) {
		Connection con = ConnectionManager.getConnection();
		try {
			LicenseDao.updateLicense(con, name, code);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}
}
