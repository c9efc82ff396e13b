package com.selnovik;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Tells whether a licence user is on the list of withdrawn licences, which ships as the
 * resource license/rejected-users.txt (one user a line, # starts a comment).
 */
public class LicenseUserFilter {

	private static final String REJECTED_USERS = "/license/rejected-users.txt";

	public static boolean isRejected(String licenseUser) {
		InputStream in = LicenseUserFilter.class.getResourceAsStream(REJECTED_USERS);
		if (in == null) {
			return false;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.startsWith("#") && line.equalsIgnoreCase(licenseUser)) {
					return true;
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return false;
	}
}
