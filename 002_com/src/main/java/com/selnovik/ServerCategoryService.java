package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Vector;

/**
 * Server Category calls, which ServiceBindingModule binds to CategoryFacade.
 */
public interface ServerCategoryService {
    Category[] getAllCategories();

    Vector<Category> getCategoryList();

    Vector<Category> getIncomeCategories();

    Vector<Category> getExpenseCategories();

    int getCategoryIdByName(String name);

    boolean isCategoryNameTaken(String name);

    boolean isCategoryNameAvailable(String name);

    Category getCategory(int id);

    Category saveCategory(Category category);

    boolean deleteCategory(Category category);

    void updateCategory(Category category);

    Category getDefaultCategory();

    Vector<Category> getActiveCategories();
}
