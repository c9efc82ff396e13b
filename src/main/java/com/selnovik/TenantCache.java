/*
 * Holds the shared tenant list with a placeholder tenant kept at index 0, outside the sort. reload
 * sorts the tenants with TenantComparator first and inserts the placeholder afterwards. Every read
 * through getSortedItems or getListForFilter overwrites slot 0 of the cached vector with a fresh
 * placeholder or an "All" tenant.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.sql.Connection;
import java.util.Comparator;
import java.util.Vector;

public class TenantCache extends DataCache {

	public final static int FILTER_ALL_INDEX = 0;
    public final static int FILTER_SOME_INDEX = 1;

	public static boolean loaded = false;

	// singleton
	private static TenantCache instance = new TenantCache();

	private TenantCache() {
		super();
	}

	public static TenantCache getInstance() {
		return instance;
	}

	@Override
	public synchronized Vector<Tenant> getSortedItems() {

		Vector tenants = super.getSortedItems();

		// Re-apply the first entry after sorting
		tenants.set(0, new Tenant(true));
		return tenants;
	}
	
	public synchronized Vector<Tenant> getListForFilter( int which ) {
		
		if( which == FILTER_ALL_INDEX ) {
			return getSortedItems();
		}
		
        Vector<Tenant> tenants = super.getSortedItems();
        
        Tenant allTenant = new Tenant("All","",true);
        tenants.set(0, allTenant  );
        
        return tenants;
	}

	public synchronized  void reload() {
		
		Connection con = ConnectionManager.getConnection();
		
		try {
			loaded = false;

			Vector tenants = TenantDao.getAllTenantsSorted(con);
			setItems(tenants);
			markUnsorted();

			// sort first, then insert the first entry
			super.getSortedItems();
			// The base getSortedItems is used above because this class's override would overwrite
			// slot 0, which at that point still holds a real tenant.
			tenants.add(0, new Tenant(true));

			loaded = true;
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	public synchronized boolean isLoaded() {
		return loaded;
	}

	@Override
	public synchronized Comparator getComparator() {
		return new TenantComparator();
	}

}
