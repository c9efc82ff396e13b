/*
 * Returns country, state and city name lists, each taken directly from LocationLookup, with no
 * database connection opened here.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Facade for list-of-names helpers.
 */
public class NameListFacade {

	public static Vector<String> getCountries() {
		return LocationLookup.getCountries();
	}
	
	public static Vector<String> getStates() {
		return LocationLookup.getStates();
	}
	
	public static Vector<String> getCities() {
		return LocationLookup.getCities();
	}
}
