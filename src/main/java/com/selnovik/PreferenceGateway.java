/*
 * Three methods call this class's own getters instead of the service: getKey, getSecondKey and
 * getEmail. All others forward to a static SettingService method with arguments unchanged.
 */
package com.selnovik;

/**
 * Bound as ServerPreferenceService and LicenseCredentials. Every call forwards to the static
 * SettingService.
 */
public class PreferenceGateway implements ServerPreferenceService, LicenseCredentials {

    @Override
    public boolean checkCredentials(String param1, String param2) {
        return SettingService.checkCredentials(param1, param2);
    }

    @Override
    public void storeValue(String param1, String param2) {
        SettingService.storeValue(param1, param2);
    }

    @Override
    public boolean exists(String param1, String param2) {
        return SettingService.exists(param1, param2);
    }

    @Override
    public String getCurrent() {
        return SettingService.getCurrent();
    }

    @Override
    public String getDefault() {
        return SettingService.getDefault();
    }

    @Override
    public String[] getAllKeys() {
        return SettingService.getAllKeys();
    }

    @Override
    public String getVersion() {
        return SettingService.getVersion();
    }

    /**
     * getKey returns getDefault, getSecondKey returns getCurrent and getEmail returns getVersion.
     * Changing any of those three also changes what the licence check reads.
     */
    @Override
    public String getKey() {
        return getDefault();
    }

    @Override
    public String getSecondKey() {
        return getCurrent();
    }

    @Override
    public String getEmail() {
        return getVersion();
    }
}
