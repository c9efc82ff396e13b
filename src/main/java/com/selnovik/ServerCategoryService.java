package com.selnovik;

/**
 * Server Category calls, which ServiceBindingModule binds to CategoryFacade: the same calls as
 * CategoryService.
 */
public interface ServerCategoryService extends CategoryService {
}
