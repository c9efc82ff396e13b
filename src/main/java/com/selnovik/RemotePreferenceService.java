/*
 * Reads and writes string preferences on the server through PropertyBags with first number 20,
 * sent by ServerConnection.sendRequest. Whole maps, name arrays, single names and Image2 objects
 * go as the bag's payload, while setPreference uses two named properties.
 */
package com.selnovik;

import java.util.Hashtable;

public class RemotePreferenceService implements PreferenceService {

	@Override
	public void savePreferences(Hashtable<String, String> preferences) {
		PropertyBag bag = new PropertyBag(20, 1, preferences);
		ServerConnection.sendRequest(bag);
	}

	@Override
	public Hashtable<String, String> getPreferences(String[] property) {
		// All requested names go in one request, and the reply is cast to a Hashtable of names to
		// values.
		PropertyBag bag = new PropertyBag(20, 2, property);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Hashtable<String, String>) returnBag.getValue();
	}

	@Override
	public String getPreference(String currentPreference) {
		PropertyBag bag = new PropertyBag(20, 0, currentPreference);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (String) returnBag.getValue();
	}

	@Override
	public void clearPreferences() {
		ServerConnection.sendRequest(new PropertyBag(20, 3));
	}

	@Override
	public void clearPreferencesFor(com.drarara.core.data.Image2 imageToClear) {
		ServerConnection.sendRequest(new PropertyBag(20, 4, imageToClear));
	}

	@Override
	public void setPreference(String preferenceName, String preferenceValue) {
		PropertyBag bag = new PropertyBag(20, 5);
		bag.setProperty("preferenceName", preferenceName);
		bag.setProperty("preferenceValue", preferenceValue);
		ServerConnection.sendRequest(bag);
	}

	@Override
	public void setPreferenceInt(String preferenceName, int preferenceValue) {
		// Integers are stored as decimal strings, so 42 becomes "42" and -7 becomes "-7", and the
		// write is a single setPreference request.
		String value = Integer.toString(preferenceValue);
		setPreference(preferenceName, value);
	}
}
