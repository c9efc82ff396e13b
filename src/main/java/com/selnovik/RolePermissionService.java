package com.selnovik;

/**
 * What the server binds to RolePermissionServiceImpl (ServiceBindingModule). Nothing looks it up by
 * its members.
 */
public interface RolePermissionService {
}
