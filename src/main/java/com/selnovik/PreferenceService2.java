package com.selnovik;

/**
 * Saves one preference of a user and returns it as stored.
 */
public interface PreferenceService2 {
	Link savePreference(int userId, Link preference);
}
