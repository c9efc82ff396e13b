package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Vector;

/**
 * Facade layer for category operations.
 * Provides a clean API for category management.
 *
 */
public class CategoryFacade implements ServerCategoryService {
    
    /**
     * Each method forwards to a static CategoryOperations method with its arguments unchanged. The
     * class holds no state.
     */
    @Override
    public Category[] getCategoryArray() {
        return CategoryOperations.getAll();
    }
    
    @Override
    public Vector<Category> getCategories() {
        return CategoryOperations.getAllList();
    }
    
    @Override
    public Vector<Category> getActiveCategories() {
        return CategoryOperations.getIncomeCategories();
    }
    
    @Override
    public Vector<Category> getExpenseCategories() {
        return CategoryOperations.getExpenseCategories();
    }
    
    @Override
    public int getCategoryIdByName(String name) {
        return CategoryOperations.getIdByName(name);
    }
    
    /**
     * isCategoryNameInUse and isCategoryCodeInUse each call their own repository method.
     * Nothing here derives one from the other, so callers should not assume they are exact
     * opposites.
     */
    @Override
    public boolean isCategoryNameInUse(String name) {
        return CategoryOperations.existsByName(name);
    }
    
    @Override
    public boolean isCategoryCodeInUse(String name) {
        return CategoryOperations.existsByNameLike(name);
    }
    
    @Override
    public Category getCategory(int id) {
        return CategoryOperations.getById(id);
    }
    
    @Override
    public Category saveCategory(Category category) {
        return CategoryOperations.save(category);
    }
    
    @Override
    public boolean deleteCategory(Category category) {
        return CategoryOperations.delete(category);
    }
    
    /**
     * Unlike saveCategory, this returns nothing, so any changes the repository makes are not
     * handed back.
     */
    @Override
    public void updateCategory(Category category) {
        CategoryOperations.update(category);
    }
    
    @Override
    public Category getDefaultCategory() {
        return CategoryOperations.getDefaultCategory();
    }
    
    @Override
    public Vector<Category> getUserCategories() {
        return CategoryOperations.getCachedCategories();
    }
}
