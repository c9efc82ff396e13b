package com.selnovik;

/**
 * Names of the preferences read together as one group.
 */
public class PreferenceCategory {

	/**
	 * The server's own mail settings, stored with the "Server." prefix.
	 */
	public static final String[] SERVER = {
		"Server.email.fromEmail",
		"Server.email.mailserver.name",
		"Server.email.mailserver.username",
		"Server.email.mailserver.password",
		"Server.email.mailserver.authorizationRequired",
		"Server.email.mailserver.displayName",
		"Server.email.mailserver.encryption",
		"Server.email.mailserver.port"
	};
}
