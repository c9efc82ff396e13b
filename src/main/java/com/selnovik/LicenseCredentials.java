package com.selnovik;

/**
 * The stored licence as the licence check asks for it: the licence name, its code and the
 * licence id the licence server is told about.
 */
public interface LicenseCredentials {

    String getKey();

    String getSecondKey();

    String getEmail();
}
