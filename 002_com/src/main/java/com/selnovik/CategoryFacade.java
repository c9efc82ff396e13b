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
     * Each method forwards to a static CategoryRepository method with its arguments unchanged. The
     * class holds no state.
     */
    @Override
    public Category[] getAllCategories() {
        return CategoryRepository.getAllCategories();
    }
    
    @Override
    public Vector<Category> getCategoryList() {
        return CategoryRepository.getCategoryList();
    }
    
    @Override
    public Vector<Category> getIncomeCategories() {
        return CategoryRepository.getIncomeCategories();
    }
    
    @Override
    public Vector<Category> getExpenseCategories() {
        return CategoryRepository.getExpenseCategories();
    }
    
    @Override
    public int getCategoryIdByName(String name) {
        return CategoryRepository.getCategoryIdByName(name);
    }
    
    /**
     * isCategoryNameTaken and isCategoryNameAvailable each call their own repository method.
     * Nothing here derives one from the other, so callers should not assume they are exact
     * opposites.
     */
    @Override
    public boolean isCategoryNameTaken(String name) {
        return CategoryRepository.isCategoryNameTaken(name);
    }
    
    @Override
    public boolean isCategoryNameAvailable(String name) {
        return CategoryRepository.isCategoryNameAvailable(name);
    }
    
    @Override
    public Category getCategory(int id) {
        return CategoryRepository.getCategory(id);
    }
    
    @Override
    public Category saveCategory(Category category) {
        return CategoryRepository.saveCategory(category);
    }
    
    @Override
    public boolean deleteCategory(Category category) {
        return CategoryRepository.deleteCategory(category);
    }
    
    /**
     * Unlike saveCategory, this returns nothing, so any changes the repository makes are not
     * handed back.
     */
    @Override
    public void updateCategory(Category category) {
        CategoryRepository.updateCategory(category);
    }
    
    @Override
    public Category getDefaultCategory() {
        return CategoryRepository.getDefaultCategory();
    }
    
    @Override
    public Vector<Category> getActiveCategories() {
        return CategoryRepository.getActiveCategories();
    }
}
