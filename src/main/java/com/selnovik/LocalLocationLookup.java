package com.selnovik;

import java.util.Vector;

/**
 * The desktop's LabelSource: the countries, states and cities already entered, from LocationLookup,
 * in the order the server answers them (ReportLookupClient on the client).
 */
public class LocalLocationLookup implements LabelSource {

	@Override
	public Vector<String> getLabels() {
		return LocationLookup.getCountries();
	}

	@Override
	public Vector<String> getKeys() {
		return LocationLookup.getStates();
	}

	@Override
	public Vector<String> getValues() {
		return LocationLookup.getCities();
	}
}
