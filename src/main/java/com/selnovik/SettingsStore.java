/*
 * Declares a string key-value settings store with single, bulk and int writes, single and bulk
 * reads, clearing, and storing an Attachment.
 */
package com.selnovik;

import com.drarara.core.data.Attachment;

import java.util.Hashtable;

public interface SettingsStore {
    void putAll(Hashtable<String, String> attributes);

    String get(String key);

    void clear();

    void store(Attachment attachment);

    Hashtable<String, String> getMany(String[] keys);

    void put(String key, String value);

    void putInt(String key, int value);
}
