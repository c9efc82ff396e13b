package com.selnovik;

import java.util.Vector;

/**
 * Facade for list-of-names helpers.
 */
public class NameListFacade {

	/**
	 * The names follow the code, not the method names: getNames returns countries, getTypeNames
	 * states, and getStatusNames cities.
	 */
	public static Vector<String> getNames() {
		return LocationLookup.getCountries();
	}
	
	public static Vector<String> getTypeNames() {
		return LocationLookup.getStates();
	}
	
	public static Vector<String> getStatusNames() {
		return LocationLookup.getCities();
	}
}
