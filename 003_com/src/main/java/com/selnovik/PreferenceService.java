package com.selnovik;

import java.util.Hashtable;

/**
 * Preference calls, which DaoModule binds to RemotePreferenceService.
 */
public interface PreferenceService {
    void savePreferences(Hashtable<String, String> preferences);

    Hashtable<String, String> getPreferences(String[] property);

    String getPreference(String currentPreference);

    void clearPreferences();

    void clearPreferencesFor(com.drarara.core.data.Image2 imageToClear);

    void setPreference(String preferenceName, String preferenceValue);

    void setPreferenceInt(String preferenceName, int preferenceValue);
}
