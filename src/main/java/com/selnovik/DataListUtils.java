/*
 * Joins a street and a city into one address string, skipping blank parts, and strips deleted
 * records from a record vector in place.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;

import java.util.Vector;

public class DataListUtils {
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
	public static void removeDeletedElements(Vector<? extends StoredRecord> records) {
		// Walks a snapshot array, so removals from the vector don't shift the indices being
		// walked.
		StoredRecord recordObjects[] = records.toArray(new StoredRecord[records.size()]);
		for (int i = recordObjects.length - 1; i >= 0; --i) {
			StoredRecord r = recordObjects[i];
			// data status 1 marks a deleted record
			if (r.getDataStatus() == 1) {
				records.removeElement(r);
			}
		}
	}
}
