/*
 * Passes SettingsStore calls to the static PreferencesDao, with string keys and values.
 */
package com.selnovik;

import com.drarara.core.data.Attachment;

import java.util.Hashtable;

public class PreferencesFacade implements SettingsStore {
    @Override
    public void putAll(Hashtable<String, String> config) {
        PreferencesDao.putAll(config);
    }

    @Override
    public String get(String key) {
        return PreferencesDao.get(key);
    }

    @Override
    public Hashtable<String, String> getMany(String[] cats) {
        return PreferencesDao.getMany(cats);
    }

    @Override
    public void clear() {
        PreferencesDao.clear();
    }

    @Override
    public void store(Attachment file) {
        PreferencesDao.store(file);
    }

    @Override
    public void put(String key, String val) {
        PreferencesDao.put(key, val);
    }
    @Override public void putInt(String key, int val) {
        // Stores the int as its decimal text through put, so 42 is kept as "42" and get returns a
        // String the caller must parse.
        put(key, Integer.toString(val));
    }
}
