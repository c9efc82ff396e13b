/*
 * Declares login checks, saving credentials, changing a password, and getters for the stored
 * username, password, roles and server URL.
 */
package com.selnovik;

public interface CredentialStore {
    int MODE_READ = 0;
    int MODE_WRITE = 1;

    boolean verifyLogin(String username, String password);

    void saveCredentials(String username, String password);

    boolean changePassword(String old, String password);

    String getUsername();
    String getPassword();
    String[] getRoles();
    String getServerUrl();
}
