/*
 * Declares a store of Landlord values reached by position (insertAt, removeAt, and getItemAt with
 * a group), by a building key or by name, and first or last by filter. It also has row-based
 * active and lock checks and a count by type.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

public interface ChargeRepository {


	public abstract List<Landlord> getAll();

	public abstract List<Landlord> findByName(String value);

	public abstract Landlord insertAt(final Landlord charge, int index);

	public abstract Landlord[] getItemsArray(
			int buildingKey);

	public abstract Vector<Landlord> getListByParent(
			int buildingKey);

	public abstract void removeAt(int index);

	public abstract Landlord getItemAt(
			int index, int group);

	public abstract void add(final Landlord charge);

	public abstract Vector<Landlord> getList();

	public abstract boolean isActive(int row);

	public abstract boolean isLocked(int row);

	public abstract Landlord getFirst(int filter);

	public abstract Landlord getLast(int filter);

	public abstract int countItems(int type);

}
