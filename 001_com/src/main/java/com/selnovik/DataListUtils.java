package com.selnovik;

import com.drarara.core.data.BaseRecord;

import java.util.Vector;

public class DataListUtils {
	/**
	 * A blank street is left out with its comma; a blank city still leaves the street's trailing
	 * ", ".
	 */
	public static String formatAddress(String city, String street) {
		String address = "";
		if (!TextUtils.isNullOrBlank(street)) {
			address = street + ", ";
		}
		if (!TextUtils.isNullOrBlank(city)) {
			address += city;
		}
		return address;
	}
	public static void removeDeletedElements(Vector<? extends BaseRecord> records) {
		// Walks a copy so removals do not shift positions still to visit.
		BaseRecord recordObjects[] = records.toArray(new BaseRecord[records.size()]);
		for (int i = recordObjects.length - 1; i >= 0; --i) {
			BaseRecord r = recordObjects[i];
			// data status 1 marks a deleted record
			if (r.getDataStatus() == 1) {
				records.removeElement(r);
			}
		}
	}
}
