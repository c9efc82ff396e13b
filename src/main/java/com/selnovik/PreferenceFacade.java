/*
 * Each preference method hands its call straight to one static PreferencesDao call.
 * clearPreferencesFor instead takes a ConnectionManager connection and writes the image through
 * PreferenceDao.setReportLogo.
 */
package com.selnovik;

import com.drarara.core.data.Image2;

import java.util.Hashtable;

/**
 * The desktop's generic preferences for the preference pages (PreferenceService), stored by
 * PreferencesDao.
 */
public class PreferenceFacade implements PreferenceService {

	@Override
	public void savePreferences(Hashtable<String, String> preferences) {
		PreferencesDao.putAll(preferences);
	}

	@Override
	public Hashtable<String, String> getPreferences(String[] names) {
		return PreferencesDao.getMany(names);
	}

	@Override
	public String getPreference(String name) {
		return PreferencesDao.get(name);
	}

	@Override
	public void clearPreferences() {
		PreferencesDao.clear();
	}

	/**
	 * Stores the image as the report logo.
	 */
	@Override
	public void clearPreferencesFor(Image2 image) {
		java.sql.Connection con = ConnectionManager.getConnection();
		try {
			PreferenceDao.setReportLogo(con, image);
		} finally {
			// Runs even when setReportLogo throws, so the connection is always handed back.
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public void setPreference(String name, String value) {
		PreferencesDao.put(name, value);
	}

	@Override
	public void setPreferenceInt(String name, int value) {
		// Stored as decimal text, so 42 becomes "42".
		PreferencesDao.put(name, Integer.toString(value));
	}
}
