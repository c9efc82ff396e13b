/*
 * Holds the shared vendor list from VendorStore, with a placeholder Vendor put in at index 0 and
 * VendorComparator as its sort order. reload sets loaded only once the new list is in place.
 * getListForFilter rewrites slot 0 of the cached vector itself.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.sql.Connection;
import java.util.Comparator;
import java.util.Vector;

public class VendorCache extends DataCache {

	public final static int FILTER_ALL_INDEX = 0;
    public final static int FILTER_SOME_INDEX = 1;

	public static boolean loaded = false;

	// singleton
	private static VendorCache instance = new VendorCache();

	private VendorCache() {
		super();
	}

	public static VendorCache getInstance() {
		return instance;
	}

	public synchronized void reload() {

		Connection con = ConnectionManager.getConnection();
		
		try {
			loaded = false;
	
			Vector vendors = VendorStore.queryAllVendors(con);
	
			vendors.add(0, new Vendor(true));
			setItems(vendors);
	
			loaded = true;
		} finally {
			ConnectionManager.closeConnection(con);
		}

	}

	public synchronized boolean isLoaded() {
		return loaded;
	}

	@Override
	public synchronized Comparator<?> getComparator() {
		return new VendorComparator();
	}

    public synchronized Vector getListForFilter( int filterIndex ) {
		Vector v = getSortedItems();
        
        // Filter index 0 gets a blank Vendor in slot 0; any other index, not only
        // FILTER_SOME_INDEX, gets an "All" vendor.
        if( filterIndex == FILTER_ALL_INDEX ) {
            v.set(FILTER_ALL_INDEX, new Vendor() );
        } else {
        	v.set(FILTER_ALL_INDEX, new Vendor("All") );
        }
        return v;
    }
}
