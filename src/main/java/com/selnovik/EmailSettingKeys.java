/*
 * Constant setting-key names for mail configuration: one group of general Email.* keys covering
 * the mail server, per-account settings, the template and BCC, and a parallel group of
 * Server.email.* keys. SERVER_EMAIL_KEYS collects the eight server connection keys;
 * SERVER_EMAIL_TEMPLATE_KEY is not among them, so code that loops over that array never visits the
 * template key.
 */
package com.selnovik;

public class EmailSettingKeys {

    public static final String EMAIL_TYPE_KEY = "Email.type";
    public static final String EMAIL_MAILSERVER_NAME_KEY
            = "Email.mailserver.name";
    public static final String EMAIL_MAILSERVER_USERNAME_KEY
            = "Email.mailserver.username";
    public static final String EMAIL_MAILSERVER_PASSWORD_KEY
            = "Email.mailserver.password";
    public static final String EMAIL_FROM_KEY = "Email.fromEmail";
    public static final String EMAIL_MAILSERVER_AUTH_REQUIRED_KEY
            = "Email.mailserver.authorizationRequired";
    public static final String EMAIL_MAILSERVER_ENCRYPTION_KEY
            = "Email.mailserver.encryption";
    public static final String EMAIL_MAILSERVER_DISPLAY_NAME_KEY
            = "Email.mailserver.displayName";
    public static final String EMAIL_MAILSERVER_PORT_KEY
            = "Email.mailserver.port";
    public static final String EMAIL_OUTLOOK_ACCOUNT_KEY
            = "Email.outlook.account";
    public static final String EMAIL_GMAIL_USERNAME_KEY
            = "Email.gmail.username";
    public static final String EMAIL_GMAIL_PASSWORD_KEY
            = "Email.gmail.password";
    public static final String EMAIL_TEMPLATE_KEY
            = "Email.template";
    public static final String EMAIL_BCC_ENABLE_KEY = "Email.bcc.enable";
    public static final String EMAIL_BCC_KEY = "Email.bcc";

    /**
     * Each server key repeats a general mail-server or template key with the Server.email prefix
     * in place of Email; there are no server counterparts for the type, account-specific or BCC
     * keys.
     */
    public static final String SERVER_EMAIL_MAILSERVER_NAME_KEY
            = "Server.email.mailserver.name";
    public static final String SERVER_EMAIL_MAILSERVER_USERNAME_KEY
            = "Server.email.mailserver.username";
    public static final String SERVER_EMAIL_MAILSERVER_PASSWORD_KEY
            = "Server.email.mailserver.password";
    public static final String SERVER_EMAIL_FROM_KEY
            = "Server.email.fromEmail";
    public static final String SERVER_EMAIL_MAILSERVER_AUTH_REQUIRED_KEY
            = "Server.email.mailserver.authorizationRequired";
    public static final String SERVER_EMAIL_MAILSERVER_ENCRYPTION_KEY
            = "Server.email.mailserver.encryption";
    public static final String SERVER_EMAIL_MAILSERVER_DISPLAY_NAME_KEY
            = "Server.email.mailserver.displayName";
    public static final String SERVER_EMAIL_MAILSERVER_PORT_KEY
            = "Server.email.mailserver.port";
    public static final String SERVER_EMAIL_TEMPLATE_KEY
            = "Server.email.template";

    /**
     * Signature text with an embedded newline, so it shows as two lines in plain text.
     */
    public static final String DEFAULT_SIGNATURE = "Regards,\nManagement";

    /**
     * Holds eight keys in this fixed order: name, username, password, from, display name, port,
     * authorization flag, encryption. That order differs from the declaration order above, so code
     * that reads by position must follow this array.
     */
    public static final String[] SERVER_EMAIL_KEYS = {
        SERVER_EMAIL_MAILSERVER_NAME_KEY,
        SERVER_EMAIL_MAILSERVER_USERNAME_KEY,
        SERVER_EMAIL_MAILSERVER_PASSWORD_KEY,
        SERVER_EMAIL_FROM_KEY,
        SERVER_EMAIL_MAILSERVER_DISPLAY_NAME_KEY,
        SERVER_EMAIL_MAILSERVER_PORT_KEY,
        SERVER_EMAIL_MAILSERVER_AUTH_REQUIRED_KEY,
        SERVER_EMAIL_MAILSERVER_ENCRYPTION_KEY
    };

    public EmailSettingKeys() {
    }

}
