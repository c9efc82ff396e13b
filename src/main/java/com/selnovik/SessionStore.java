package com.selnovik;

import java.util.Hashtable;

/**
 * Attributes of the current session in this process, such as the logged-in "User".
 */
public class SessionStore {

	private static final SessionStore instance = new SessionStore();

	private final Hashtable<String, Object> attributes = new Hashtable<String, Object>();

	public static SessionStore getInstance() {
		return instance;
	}

	public Object get(String key) {
		return attributes.get(key);
	}

	/**
	 * A null value removes the attribute.
	 */
	public void put(String key, Object value) {
		if (value == null) {
			attributes.remove(key);
		} else {
			attributes.put(key, value);
		}
	}

	public void set(String key, Object value) {
		put(key, value);
	}

	public void setAttribute(String key, Object value) {
		put(key, value);
	}
}
