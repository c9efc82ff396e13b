package com.selnovik;

import com.drarara.core.data.User;

import java.util.Vector;

/**
 * Repository interface for data records.
 */
public interface WorkorderRepository {

	/**
	 * Removes a record from the database.
	 */
	void remove(int workorderId);

	/**
	 * Clears table of all records.
	 */
	void clear();

	/**
	 * Returns the ids of records with the given reference id.
	 */
	int[] getIdsFor(int referenceId);

	/**
	 * Save a record to repository.
	 */
	User save(User record);

	/**
	 * Find record by identifier.
	 */
	User getById(int id);

	/**
	 * Find record by specific name.
	 */
	User findByName(String tableName, String name);

	/**
	 * Returns the records in the given range.
	 */
	Vector<User> getByRange(int startFilter, int startRow, int endRow);
	
	/**
	 * Locates and deletes the row in the database with the given id.
	 */
	void delete(int idToDelete);

	/**
	 * Returns collection of names for records on this repository.
	 */
	Vector<String> getNames();

	/**
	 * Checks whether a record exists within the repository.
	 */
	boolean exists(String columnName, String value);

	/**
	 * Report number of records that exist.
	 */
	int count();

	/**
	 * Verify a name is not duplicated.
	 */
	boolean isDuplicate(String columnName, String value)
			throws DataAccessException;

	/**
	 * Returns the current record.
	 */
	User getCurrent() throws DataAccessException;

	/**
	 * Returns true if there are no records in the table.
	 */
	boolean isEmpty();
	
}
