/*
 * Defines the security option strings None, SSL and TLS, gathered in that order in
 * SECURITY_OPTIONS, plus a buffer size.
 */
package com.selnovik;

public class MailConstants {

    public static final String SECURITY_NONE = "None";
    public static final String SECURITY_SSL = "SSL";
    public static final String SECURITY_TLS = "TLS";

    public static final String[] SECURITY_OPTIONS = {SECURITY_NONE, SECURITY_SSL, SECURITY_TLS};

    public static final long BUFFER_SIZE = 0x10000;

}
