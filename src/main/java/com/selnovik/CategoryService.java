/*
 * Declares category lookup, name and code checks, and save, update and delete calls, with two
 * default views built on getCategories.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Vector;

/**
 * Category calls, which DaoModule binds to CategoryRemoteService.
 */
public interface CategoryService {
    Category[] getCategoryArray();

    Vector<Category> getCategories();

    Vector<Category> getActiveCategories();

    Vector<Category> getExpenseCategories();

    int getCategoryIdByName(String name);

    boolean isCategoryNameInUse(String name);

    boolean isCategoryCodeInUse(String name);

    Category getCategory(int id);

    Category saveCategory(Category category);

    boolean deleteCategory(Category category);

    void updateCategory(Category category);

    Category getDefaultCategory();

    Vector<Category> getUserCategories();

    /**
     * Delegates straight to getCategories with no filtering, so overriding that method changes
     * this result too.
     */
    default Vector<Category> getAllCategories() {
        return getCategories();
    }

    /**
     * Builds a new Vector on each call from the categories whose isActive is false, kept in
     * getCategories order; no inactive entries gives an empty Vector.
     */
    default Vector<Category> getInactiveCategories() {
        Vector<Category> inactive = new Vector<Category>();
        for (Category category : getCategories()) {
            if (!category.isActive()) {
                inactive.add(category);
            }
        }
        return inactive;
    }
}
