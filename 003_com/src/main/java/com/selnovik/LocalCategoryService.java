package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Vector;

/**
 * The desktop's CategoryService: each call runs in this process through the static
 * CategoryOperations, the same call the server makes for the request CategoryRemoteService sends.
 */
public class LocalCategoryService implements CategoryService {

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

    @Override
    public boolean isCategoryNameInUse(String name) {
        return CategoryOperations.isIncomeCategory(name);
    }

    @Override
    public boolean isCategoryCodeInUse(String name) {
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
