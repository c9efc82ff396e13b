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

    // The callers' other names for the calls above.

    default String get(String name) {
        return getPreference(name);
    }

    default String getValue(String name) {
        return getPreference(name);
    }

    default Hashtable<String, String> getSettings(String[] names) {
        return getPreferences(names);
    }

    default Hashtable<String, String> loadPreferences(String[] names) {
        return getPreferences(names);
    }

    default void putAll(Hashtable<String, String> preferences) {
        savePreferences(preferences);
    }

    default void setValue(String name, int value) {
        setPreferenceInt(name, value);
    }

    /**
     * Stores the image as the report logo (clearPreferencesFor does that).
     */
    default void storeImage(com.drarara.core.data.Image2 image) {
        clearPreferencesFor(image);
    }

    /**
     * An id of -1 means no letterhead.
     */
    default void clearLogo() {
        setPreference("reportLogo", "-1");
    }
}
