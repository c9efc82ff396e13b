/*
 * Holds the shared payee list, loaded as contacts from ContactDao2 with a blank Payee placed
 * first, and ordered by ContactNameComparator when a change marks it unsorted. reload sets loaded
 * only after the new list is in place.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Comparator;
import java.util.Vector;

public class PayeeCache extends DataCache {

	public final static int FILTER_ALL_INDEX = 0;
    public final static int FILTER_SOME_INDEX = 1;
	
	public static boolean loaded = false;

	// singleton
	private static PayeeCache instance = new PayeeCache();

	private PayeeCache() {
		super();
	}

	public static PayeeCache getInstance() {
		return instance;
	}

	public synchronized void reload() {

		Connection con = ConnectionManager.getConnection();
		
		try {
			loaded = false;
	
			// force all the payees to be reloaded from the database
			Vector payees = ContactDao2.getAllContacts( con );
			payees.add(0, new Payee());
			setItems(payees);
	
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
		return new ContactNameComparator();
	}
	
    public synchronized Vector<Payee> getListForFilter( int filterIndex ) {

		Vector<Payee> payees = getSortedItems();
        
        // FILTER_ALL_INDEX also serves as slot position 0. The filter-all view gets a blank first
        // entry and any other index gets an "All" entry, both written into the cached vector
        // itself.
        if( filterIndex == FILTER_ALL_INDEX ) {
           payees.set( FILTER_ALL_INDEX, new Payee() );
        } else {
        	payees.set( FILTER_ALL_INDEX, new Payee("All") );
        }
        
        return payees;
    }

}
