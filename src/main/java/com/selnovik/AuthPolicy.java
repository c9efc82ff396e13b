/*
 * Decides whether desktop login is needed: it is always required when the session feature is on,
 * and otherwise follows the desktopAuthenticationRequired preference.
 */
package com.selnovik;

public class AuthPolicy {
	public static final int AUTH_LEVEL = 3;

	public static boolean isAuthenticationRequired() {
		if (!UserSession.isFeatureEnabled()) {
			PreferenceService prefService = ServiceLocator.getDefault()
					.getInstance(PreferenceService.class);
			// Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
			// preference (null) or any other text means no login is required.
			return Boolean.parseBoolean(prefService.getPreference("desktopAuthenticationRequired"));
		}
		return true;
	}
}
