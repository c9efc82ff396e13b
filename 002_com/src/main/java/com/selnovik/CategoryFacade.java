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
    public Category[] getAllCategories() {
        return CategoryOperations.getAll();
    }
    
    @Override
    public Vector<Category> getCategoryList() {
        return CategoryOperations.getAllList();
    }
    
    @Override
    public Vector<Category> getIncomeCategories() {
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
     * isCategoryNameTaken and isCategoryNameAvailable each call their own repository method.
     * Nothing here derives one from the other, so callers should not assume they are exact
     * opposites.
     */
    @Override
    public boolean isCategoryNameTaken(String name) {
        return CategoryOperations.isIncomeCategory(name);
    }
    
    @Override
    public boolean isCategoryNameAvailable(String name) {
        return CategoryOperations.isExpenseCategory(name);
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
    public Vector<Category> getActiveCategories() {
        return CategoryOperations.getCachedCategories();
    }
}
