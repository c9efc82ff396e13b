/*
 * Passes CredentialStore calls to the static SettingsDao: a login check, saving credentials, a
 * password change, and reads of the stored user name, password, roles and server URL.
 */
package com.selnovik;

public class SettingsFacade implements CredentialStore {
    @Override
    public boolean verifyLogin(String username, String password) {
        return SettingsDao.verifyLogin(username, password);
    }

    @Override
    public void saveCredentials(String provider, String account) {
        SettingsDao.saveCredentials(provider, account);
    }

    @Override
    public boolean changePassword(String oldPass, String newPass) {
        // Returns SettingsDao's success flag; the old and new passwords pass through unchanged.
        return SettingsDao.changePassword(oldPass, newPass);
    }

    @Override
    public String getUsername() {
        return SettingsDao.getUsername();
    }

    @Override
    public String getPassword() {
        return SettingsDao.getPassword();
    }

    @Override
    public String[] getRoles() {
        return SettingsDao.getRoles();
    }

    @Override
    public String getServerUrl() {
        return SettingsDao.getServerUrl();
    }
}
