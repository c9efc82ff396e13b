package com.selnovik;

/**
 * Interface for controlling permission for taking actions on entities
 * and screens in the system.
 * 
 */
public interface PermissionService {

	/**
	 * Determine if permission exist to view an object of defined type
	 */
	boolean canView(int typeId);

	/**
	 * Determine if permission exist to add an object of defined type
	 */
    boolean canAdd(int typeId);

	/**
	 * Determine if permission exist to edit an object of defined type
	 */
    boolean canEdit(int typeId);

	/**
	 * Determine if permission exist to delete an object of defined type
	 */
    boolean canDelete(int typeId);

	/**
	 * Determine if permission exist to print an object of defined type
	 */
	boolean canPrint(int typeId);

	/**
	 * Determine if permission exist to save an object of defined type
	 */
	boolean canSave(int typeId) throws DataAccessException;

	/**
	 * Determine if permission exists to approve an object of the given type.
	 */
	boolean canApprove(int typeId);

	/**
	 * Determine if permission exists to export an object of the given type.
	 */
	boolean canExport(int typeId);

	/**
	 * Determine if permission exist to close an object of defined type
	 */
	boolean canClose(int typeId);

}
