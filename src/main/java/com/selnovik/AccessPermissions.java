package com.selnovik;

/**
 * Permission checks. Each takes an int naming the owner, approval status or assignment being
 * checked.
 */
public interface AccessPermissions {

	boolean canView(int belongs);

	boolean canEdit(int belongs);

	boolean canCreate(int belongs);

	boolean canDelete(int belongs);

	boolean canExport(int belongs);

	boolean canPrint(int belongs);

	boolean canApprove(int approvalStatus);

	boolean canAssign(int assignment);

	boolean canClose(int belongs);

}
