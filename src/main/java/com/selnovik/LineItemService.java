package com.selnovik;

/**
 * What the server binds to LineItemServiceImpl (ServiceBindingModule).
 */
public interface LineItemService {

    Lease[] getByParent(int referenceId);
}
