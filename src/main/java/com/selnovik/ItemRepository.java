package com.selnovik;

import java.util.Vector;

/**
 * Links between landlords and buildings.
 */
public interface ItemRepository {

	public abstract LandlordBuildingLink[] getItemArray(int type2);

	public abstract Vector<LandlordBuildingLink> getAllItems();

	/**
	 * The first argument is a position; group selects the list it indexes into.
	 */
	public abstract LandlordBuildingLink getItemAt(int index, int group);

	public abstract Vector<LandlordBuildingLink> getItemsByParent(int type);

	public abstract void removeItem(int item_id);

	/**
	 * startRow and endRow are row positions, not item IDs.
	 */
	public abstract Vector<LandlordBuildingLink> getItemsByRange(int startRow, int endRow);
	
	public abstract boolean isItemInRange(int index, int i_id);

	Vector<LandlordBuildingLink> getItemsByStatus(int status);

}
