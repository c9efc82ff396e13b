package com.selnovik;

/**
 * The server's binding for RolePermissionService (ServiceBindingModule).
 */
public class RolePermissionServiceImpl implements RolePermissionService {
}
