package com.selnovik;

/**
 * Server Preference calls, which ServiceBindingModule binds to PreferenceGateway.
 */
public interface ServerPreferenceService {
    boolean checkCredentials(String param1, String param2);

    void storeValue(String param1, String param2);

    boolean exists(String param1, String param2);

    String getCurrent();

    String getDefault();

    String[] getAllKeys();

    String getVersion();
}
