package com.selnovik;

import com.drarara.core.data.Vendor;

import java.sql.Connection;
import java.util.Comparator;
import java.util.Vector;

/**
 * Singleton list model of vendors, backed by DataCache.
 * 
 */
public class VendorListModel extends DataCache {
    /**
     * Values for the type argument of getVendorsWithPlaceholder. Any value other than NONE behaves
     * like ALL.
     */
    public static final int NONE = 0;
    public static final int ALL = 1;
    
    /**
     * Static and public, so it can be read without the instance lock that guards reload and
     * isLoaded.
     */
    public static boolean loaded = false;
    private static VendorListModel instance = new VendorListModel();
    
    private VendorListModel() {
        // Private constructor for singleton
    }
    
    /**
     * Get the singleton instance.
     */
    public static VendorListModel getInstance() {
        return instance;
    }
    
    /**
     * Reload the vendor list from database.
     */
    public synchronized void reload() {
        Connection conn = DatabaseConnections.getConnection();
        
        try {
            // Cleared first, so loaded stays false if the DAO call throws. Only a completed
            // setItems sets it back to true.
            loaded = false;
            Vector results = VendorStore.queryAllVendors(conn);
            // Slot 0 is reserved for a placeholder vendor. getVendorsWithPlaceholder later
            // overwrites that slot, so real vendors start at index 1.
            results.add(0, new Vendor(true)); // Add placeholder vendor at index 0
            setItems(results);
            loaded = true;
            
        } finally {
            // Runs even when loading throws, so the connection is always returned to
            // DatabaseConnections.
            DatabaseConnections.releaseConnection(conn);
        }
    }
    
    /**
     * Check if the list has been loaded.
     */
    public synchronized boolean isLoaded() {
        return loaded;
    }
    
    @Override
    public synchronized Comparator<?> getComparator() {
        // Returns a new VendorComparator on every call.
        return new VendorComparator();
    }
    
    /**
     * Get vendors with a placeholder at index 0.
     * 
     * @param type NONE or ALL to determine placeholder type
     * @return the vendor list with placeholder
     */
    public synchronized Vector getVendorsWithPlaceholder(int type) {
        // Works on the vector returned by getSortedItems and replaces only slot 0, where reload inserts
        // the placeholder. This expects reload to have run at least once.
        Vector vendors = getSortedItems();
        
        // NONE puts a blank Vendor in slot 0. Any other value puts a Vendor named "All" there.
        if (type == NONE) {
            vendors.set(0, new Vendor());
        } else {
            vendors.set(0, new Vendor("All"));
        }
        
        return vendors;
    }
}
