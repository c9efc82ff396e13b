/*
 * Checks and stores the desktop license and acts on the result, down to logging out and exiting.
 * saveLicense and validateStoredLicense pass credentials from AuthService to validateLicense,
 * which asks LicenseChecker and, when the license is valid, runs enforceUserLimits to cut active
 * users back to what the license permits. handleInvalidLicense checks quietly and otherwise shows
 * the license dialog, shutting down if no valid license is entered. runLicenseMonitor sends unit
 * and user counts to the remote check, and handleLicenseStatus turns a nonzero status into a
 * server shutdown and an exit. Every method is static and reaches its services through
 * ServiceLocator.
 */
package com.selnovik;

import com.drarara.ui.PlaceholderPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseManager {

	private static Logger logger = LoggerFactory.getLogger(LicenseManager.class);
	/**
	 * 60 * 60 * 1000 = 3,600,000 ms, the pause runLicenseMonitor waits before it retries after a
	 * failure.
	 */
	private static final int REFRESH_INTERVAL_MS = 60 * 60 * 1000; // every
																	// hour
	public static final String KEY_PART_A = "whdp";
	public static final String KEY_PART_B = "uhsw";
	/**
	 * Holds the same characters as KEY_PART_A followed by KEY_PART_B; isPiratedKey reads only this
	 * combined value.
	 */
	public static final String KEY_PARTS_COMBINED = "whdpuhsw";

	/**
	 * Returns true only when the name passes both checks and validateLicense succeeds. A rejected
	 * name returns false before anything is stored.
	 */
	public static boolean saveLicense(String username, String licenseCode) {
		if ("trial".equalsIgnoreCase(username)) {
			MessageDialogs.showError(
					"To change your user license, please use the username sent to you" + "\nwhen you purchased the software.",
					"Error Saving License");
			return false;
		}

		if (isPiratedKey(username)) {
			MessageDialogs.showError(
					"The license you have tried to enter is PIRATED." + "\nUse of this license is ILLEGAL."
							+ "\nOnce you restart the software it will return you to your previous mode."
							+ "\nYou can purchase a valid license on the Brightkey website at:"
							+ "\nhttp://www.brightkey.example",
					"Error Saving License");
			return false;
		}

		// The credentials are stored before validation runs, so a license that then fails
		// validation stays stored.
		AuthService authService = (AuthService) ServiceLocator.getDefault().getInstance(AuthService.class);
		authService.storeCredentials(username, licenseCode);

		if (validateLicense(username, licenseCode, true)) {
			MessageDialogs.showCheckmark("License information saved", "Saved License");
			return true;
		}
		return false;
	}

	/**
	 * Builds a string by subtracting 3 from the code of each character of KEY_PARTS_COMBINED and
	 * compares the username with it, ignoring case.
	 */
	private static boolean isPiratedKey(String username) {
		char[] chars = KEY_PARTS_COMBINED.toCharArray();
		String key = "";

		// each stored character is shifted by 3
		for (char c : chars) {
			key += ((char) ((int) c - 3));
		}
		return username.equalsIgnoreCase(key);
	}

	/**
	 * getCredentials is read as a pair: index 0 is the license user and index 1 is the code. Any
	 * of the three caught exceptions is logged and gives false.
	 */
	public static boolean validateStoredLicense() {

		try {
			AuthService authService = (AuthService) ServiceLocator.getDefault().getInstance(AuthService.class);
			String creds[] = authService.getCredentials();
			return validateLicense(creds[0], creds[1], true);
		} catch (DataException | WarningException | ConfigurationException daEx2) {
			logger.error(daEx2.getMessage(), daEx2);
		}
		return false;
	}

	/**
	 * Tries a desktop license first. When the app is networked, a license that passes only the
	 * networked check still has its user limits enforced, but it returns false, since the desktop
	 * check already failed. Any other outcome reaches the generic error at the end. showMessage
	 * controls only the dialogs; the return value is the same either way.
	 */
	private static boolean validateLicense(String licenseUser, String licenseCode, boolean showMessage) {
		try {
			boolean validLicense = LicenseChecker.isDesktopValid(licenseUser, licenseCode);
			if (validLicense) {
				enforceUserLimits(licenseUser, licenseCode);
				// A running trial is reminded of its end date.
				if (showMessage && LicenseChecker.isTrial(licenseUser, licenseCode)) {
					new TrialReminderDialog(LicenseChecker.getExpiryDate(licenseUser, licenseCode)).setVisible(true);
				}
				return true;
			}

			if (AppSettings2.networked) {
				validLicense = LicenseChecker.isNetworkedLicense(licenseUser, licenseCode);
				if (validLicense) {
					enforceUserLimits(licenseUser, licenseCode);
					if (showMessage) {
						MessageDialogs.showError(
								"The license entered is only for the desktop version and NOT the networked versions."
										+ "\nTo use the networked version you need to purchase one of the networked licenses.",
								"License Error");
					}
					return false;
				}
			}
		} catch (DataException daException) {
			logger.error(daException.getMessage(), daException);
			if (showMessage) {
				ErrorReporter.reportMessage("1002131219am - Error saving license", daException, true);
			}
			return false;
		} catch (Exception ex) {
			logger.debug(ex.getMessage(), ex);
			if (showMessage) {
				MessageDialogs.showError("Error validating license for this version and/or offering.", "License Error");
			}
			return false;
		}
		if (showMessage) {
			MessageDialogs.showError("Error validating license for this version and/or offering.\n", "License Error");
		}
		return false;
	}

	/**
	 * Returns false for null as well as for an empty array.
	 */
	private static boolean hasAnyValue(int value[]) {
		return value != null && value.length > 0;
	}

	/**
	 * Runs two separate checks. The first clears the ledger when the license does not permit the
	 * user types, getEntryIds(4) returned any ids and the license is not a trial. The second
	 * compares the licensed count with ledgerStore.getCount(), read after any clearing by the
	 * first check.
	 */
	private static void enforceUserLimits(String licenseUser, String licenseCode) {
		LedgerStore ledgerStore = (LedgerStore) ServiceLocator.getDefault().getInstance(LedgerStore.class);
		int[] entryIds = ledgerStore.getEntryIds(4);
		if ((!LicenseChecker.permitsUserTypes(licenseUser, licenseCode)) && hasAnyValue(entryIds)
				&& (!LicenseChecker.isTrial(licenseUser, licenseCode))) {
			MessageDialogs.showError(
					"You have more Active Landlord Users Types which are not permitted with your license."
							+ "\nAll Active Landlord Users will be de-activated and disconnected."
							+ "\nYou will have to re-activate the Users you wish to continue using.",
					"Too Many Users For License");
			ledgerStore.clearLedger();
			if (AppSettings2.networked) {
				ServerControl serverControl = (ServerControl) ServiceLocator.getUi().getInstance(ServerControl.class);
				// Only a networked app disconnects sessions; the ids passed here were read before
				// the ledger was cleared.
				serverControl.disconnectUserTypes(entryIds);
			}
		}

		int licenseCount = LicenseChecker.getLicensedUserCount(licenseUser, licenseCode);
		int activeUserCount = ledgerStore.getCount();
		// For example, a license for 5 users with 7 active goes into this branch; 5 licensed with
		// 5 active does not.
		if (licenseCount < activeUserCount) {
			MessageDialogs.showError(
					"You have more Active Users than is permitted with your license."
							+ "\nAll Active Users will be de-activated and disconnected."
							+ "\nYou will have to re-activate the Users you wish to continue using."
							+ "\nOnly the default Admin will remain active (or be re-created).",
					"Too Many Users For License");
			// The current session's user id becomes the ledger id, and in networked mode every
			// other connection is dropped.
			int id = UserSession.getUserId();
			ledgerStore.setLedgerId(id);
			if (AppSettings2.networked) {
				ServerControl serverControl = (ServerControl) ServiceLocator.getUi().getInstance(ServerControl.class);
				serverControl.disconnectAllExcept(id);
			}
		}
	}

	/**
	 * Returns at once if the quiet validation passes. Otherwise it opens the license dialog for
	 * trials and other licenses alike, and returns only if the user enters a valid license. A
	 * cancelled dialog or an exception falls through to the server shutdown and exit at the end.
	 */
	public static void handleInvalidLicense(String licenseUser, String licenseCode) {

		if (validateLicense(licenseUser, licenseCode, false)) {
			return;
		}

		try {
			boolean isTrial = LicenseChecker.isTrial(licenseUser, licenseCode);

			if (isTrial) {
				logger.error("The license you are using is a trial license and has either expired or is no longer valid."
						+ "\n\nTo continue using the software you are required to purchase a valid license from Brightkey.");
				if (showLicenseDialog()) {
					return;
				}
			} else {
				logger.error("The license you are using is invalid."
						+ "\n\nTo continue using the software you are required to purchase a valid license from Brightkey.");
				if (showLicenseDialog()) {
					return;
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("The license you are using is invalid." + "\n\nPlease contact Brightkey with code 8568325.");
			MessageDialogs.showError("The license you are using is invalid."
					+ "\n\nPlease contact Brightkey with code 8568325.", "Invalid License");
		}

		ServerControl serverControlService = (ServerControl) ServiceLocator.getUi().getInstance(ServerControl.class);
		serverControlService.shutdown();
		SettingsAccess.logoutAndExit();
	}

	/**
	 * Reopens a new dialog as long as the user confirms (result 1) with data that is not valid,
	 * and returns true at the first valid entry. Any other result, or an exception, returns false.
	 * The same panel is reused for every new dialog.
	 */
	public static boolean showLicenseDialog() {
		try {
			PlaceholderPanel panel = new PlaceholderPanel();
			LandlordDialog dialog = new LandlordDialog(getLicenseType(), panel);
			dialog.refresh();
			dialog.setVisible(true);

			while (dialog.getResult() == 1) {
				boolean validLicense = dialog.isDataValid();
				dialog.dispose();
				if (validLicense) {
					return true;
				}
				dialog = new LandlordDialog(getLicenseType(), panel);
				dialog.refresh();
				dialog.setVisible(true);
			}
		} catch (Exception ex) {
			logger.info(ex.getMessage(), ex);
		}
		return false;
	}

	// 1 trial, 2 expired, 3 desktop, 4 networked
	private static int getLicenseType() {
		// The checks run in the order trial, expired, desktop, networked, and the first match
		// wins, so an expired trial still reports 1. A LicenseException, another exception or no
		// match at all returns 3.
		try {
			AuthService authService = (AuthService) ServiceLocator.getDefault().getInstance(AuthService.class);
			String savedLicenseUser = authService.getLicenseKey();
			String savedLicenseCode = authService.getLicenseCode();
			boolean isTrial = LicenseChecker.isTrial(savedLicenseUser, savedLicenseCode);
			if (isTrial) {
				return 1;
			}

			boolean isExpired = LicenseChecker.isExpired(savedLicenseUser, savedLicenseCode);
			if (isExpired) {
				return 2;
			}

			boolean saveDesktopLicense = LicenseChecker.isDesktopValid(savedLicenseUser, savedLicenseCode);
			if (saveDesktopLicense) {
				return 3;
			}

			if (AppSettings2.networked && LicenseChecker.isNetworkedLicense(savedLicenseUser, savedLicenseCode)) {
				return 4;
			}
		} catch (LicenseException le) {
			return 3;
		} catch (Exception ex) {
			logger.debug(ex.getMessage(), ex);
		}
		return 3;
	}

	/**
	 * Runs the remote check once when it succeeds. On any exception it logs, waits
	 * REFRESH_INTERVAL_MS and calls itself again, so it repeats only while failures continue.
	 */
	public static void runLicenseMonitor() {
		// This default stays in place when the exception happens before getLicenseKey returns, so
		// the rejection check in the catch block still has a name to test.
		String licenseUser = "selnovik";
		try {
			AuthService authService = (AuthService) ServiceLocator.getDefault().getInstance(AuthService.class);
			licenseUser = authService.getLicenseKey();
			String licenseCode = authService.getLicenseCode();
			String offering = authService.getOffering();
			CountingTask countingService = (CountingTask) ServiceLocator.getDefault().getInstance(CountingTask.class);
			int activeUserCount = countingService.getCount();
			BuildingUnitRepository unitService = (BuildingUnitRepository) ServiceLocator.getDefault()
					.getInstance(BuildingUnitRepository.class);
			int activeUnitNumbers = unitService.countUnits();
			verifyLicenseRemotely(licenseUser, licenseCode, offering, activeUnitNumbers, activeUserCount);

			// A rejected user name leads to status -1, which shuts down the networked server but
			// matches neither exit branch in handleLicenseStatus.
			if (LicenseUserFilter.isRejected(licenseUser.trim())) {
				handleLicenseStatus(-1);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);

			if (LicenseUserFilter.isRejected(licenseUser.trim())) {
				handleLicenseStatus(-1);
			}

			sleepRefreshInterval();

			runLicenseMonitor();
		}
	}

	private static void sleepRefreshInterval() {
		try {
			Thread.sleep(REFRESH_INTERVAL_MS);
		} catch (InterruptedException e) {
			logger.debug(e.getMessage(), e);
		}
	}

	public static void verifyLicenseRemotely(String licenseUser, String licenseCode, String offering,
			int activeUnitNumbers, int activeUserCount) {
		int status = LicenseChecker.checkLicenseStatus(licenseUser, licenseCode, offering, activeUnitNumbers,
				activeUserCount);

		// Status 0 means the license is accepted, so nothing else happens.
		if (status == 0) {
			return;
		}

		handleLicenseStatus(status);
	}

	/**
	 * The networked server is shut down before the status is examined, for any status. Status 1
	 * and status 2 or higher both exit after their message. Other values, such as -1, stop after
	 * the shutdown.
	 */
	private static void handleLicenseStatus(int status) {
		if (AppSettings2.networked) {
			ServerControl serverControl = (ServerControl) ServiceLocator.getUi().getInstance(ServerControl.class);
			serverControl.shutdown();
		}

		if (status == 1) { // refunded
			logger.error("The license you are using has been refunded."
					+ "\n\nPlease contact Brightkey to resolve this issue. \n\nContact Brightkey immediately");
			MessageDialogs.showError(
					"The license you are using has been refunded."
							+ "\n\nPlease contact Brightkey to resolve this issue. \n\nContact Brightkey immediately",
					"Refunded License Code");
			SettingsAccess.logoutAndExit();
		} else if (status >= 2) { // invalid
			logger.error("The license you are using is no longer valid."
					+ "\n\nPlease contact Brightkey immediately \n to resolve this issue.");

			MessageDialogs.showError(
					"The license you are using is no longer valid."
							+ "\n\nPlease contact Brightkey immediately \n to resolve this issue.",
					"Invalid License");
			SettingsAccess.logoutAndExit();
		}
	}
}
