package com.selnovik;

/**
 * The connection filter of the users list: not connected or connected.
 */
@SuppressWarnings("serial")
public class ConnectionFilterCombo extends FilterCombo {

	private static final String[] CONNECTIONS = { "No", "Yes" };

	@Override
	protected String[] getLabels() {
		return CONNECTIONS;
	}
}
