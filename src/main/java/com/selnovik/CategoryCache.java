/*
 * Holds the shared category list, read already sorted from CategoryDao, with a placeholder
 * category put in at index 0. It also keeps a static reference to the category named "Late Fee".
 * reload replaces the list, then looks that category up on a second connection of its own, and
 * sets loaded only after both steps succeed.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.util.Comparator;
import java.util.Vector;

public class CategoryCache  extends DataCache {

	public static boolean loaded = false;

	private static CategoryCache instance = new CategoryCache();

	private static Category lateFeeCategory;

	private CategoryCache() {
		super();
	}

	public synchronized static Category getLateFeeCategory() {
		return lateFeeCategory;
	}

	public static CategoryCache getInstance() {
		return instance;
	}

	public synchronized void reload() {

		Connection con = ConnectionManager.getConnection();
		
		try {
			loaded = false;
	
			Vector categories = CategoryDao.loadAllCategoriesSorted(con);
	
			categories.add(0, new Category(true));
			setItems(categories);
	
			// If this lookup throws, the list has already been replaced but loaded stays false.
			loadLateFeeCategory();
	
			loaded = true;
		} finally {
			ConnectionManager.closeConnection(con);
		}

	}

	private synchronized void loadLateFeeCategory() {

		Connection con = ConnectionManager.getConnection();
		
		try {
			// the late fee category is looked up by its name
			int cIndex = CategoryDao.findIdByName(con, "Late Fee");
			lateFeeCategory = CategoryDao.getCategoryById(con, cIndex);
		} finally {
			ConnectionManager.closeConnection(con);
		}

	}

	public synchronized boolean isLoaded() {
		return loaded;
	}

	@Override
	public synchronized Comparator<?> getComparator() {
		return new CategoryComparator();
	}
}
