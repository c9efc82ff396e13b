package com.selnovik;

/**
 * Licence questions of the shared code, answered by the edition logic of LicenseEditionManager
 * from a licence name and code.
 */
public class LicenseChecker {

	public static boolean isTrial(String name, String code) {
		return LicenseEditionManager.isSharewareLicense(name, code);
	}

	public static boolean isTrialLicense(String name, String code) {
		return isTrial(name, code);
	}

	public static boolean isShareware(String name, String code) {
		return isTrial(name, code);
	}

	/**
	 * A trial whose 30 days have passed (requiresPurchase answers true while a trial runs).
	 */
	public static boolean isExpired(String name, String code) {
		return isTrial(name, code) && !LicenseEditionManager.requiresPurchase(name, code);
	}

	/**
	 * A listed licence, a running trial, or a licence for this version.
	 */
	public static boolean isDesktopValid(String name, String code) {
		if (LicenseEditionManager.isWhitelisted(name, code)) {
			return true;
		}
		if (isTrial(name, code)) {
			return !isExpired(name, code);
		}
		return !LicenseEditionManager.isLicenseInvalid(name, code);
	}

	/**
	 * A licence of an edition for several users: SOHO, Pro or Enterprise.
	 */
	public static boolean isNetworkedLicense(String name, String code) {
		int edition = LicenseEditionManager.getEditionForKey(name, code);
		return edition == LicenseEditionManager.SOHO_CODE || edition == LicenseEditionManager.PRO_LEVEL
				|| edition == LicenseEditionManager.ENTERPRISE_LEVEL;
	}

	/**
	 * Only the Enterprise Edition has Landlord users.
	 */
	public static boolean permitsUserTypes(String name, String code) {
		return LicenseEditionManager.isEnterpriseLicense(name, code);
	}

	public static boolean isUserTypeAllowed(String name, String code, int userType) {
		return userType != com.drarara.core.data.User.ROLE_LANDLORD || permitsUserTypes(name, code);
	}

	public static int getMaxActiveUsers(String name, String code) {
		return LicenseEditionManager.getPropertyLimit(name, code);
	}

	public static int getLicensedUserCount(String name, String code) {
		return getMaxActiveUsers(name, code);
	}

	public static boolean canAddActiveUser(String name, String code, int activeUsers) {
		return LicenseEditionManager.hasPropertyCapacity(name, code, activeUsers);
	}

	public static String getEditionName(String name, String code) {
		return LicenseEditionManager.getEditionLabel(name, code);
	}

	public static String getLicensee(String name, String code) {
		return LicenseEditionManager.getEditionLabel(name, code);
	}

	public static String getExpiryDate(String name, String code) {
		return LicenseEditionManager.getTrialExpiryDate(name, code);
	}

	public static boolean isEligibleForFreeUpgrade(String version, String name, String code) {
		return LicenseEditionManager.isAmountWithinBudget(version, name, code);
	}

	/**
	 * The licence server's answer: 0 in good standing, 1 refunded, 2 or more invalid.
	 */
	public static int checkLicenseStatus(String name, String code, String offering, int activeUnits, int activeUsers) {
		return LicenseEditionManager.queryLicenseServer(name, code, offering, activeUnits, activeUsers);
	}

	/**
	 * Asks the licence server about the licence; a licence it does not accept throws.
	 */
	public static void check(String name, String code, String email, int unitCount, int userCount) {
		int status = LicenseEditionManager.queryLicenseServer(name, code, email, unitCount, userCount);
		if (status != 0) {
			throw new LicenseException("The license server did not accept the license (" + status + ")");
		}
	}

	/**
	 * Asks the licence server for the licence's standing without the usage counts.
	 */
	public static int record(String name, String code) {
		return LicenseEditionManager.getRemoteLicenseCode(name, code);
	}
}
