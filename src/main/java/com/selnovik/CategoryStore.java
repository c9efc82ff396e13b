package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Vector;

/**
 * Categories come as an array, as a whole Vector, or filtered to top-level, leaf or uncategorized
 * ones. getCategoryIdByName returns a plain int, so this interface names no value for an unknown
 * name. hasCategoryName and isCategoryNameInUse are separate checks.
 */
public interface CategoryStore {

    /**
     * Get array of all categories
     */
    public Category[] getCategoryArray();

    /**
     * Get all categories as a Vector
     */
    public Vector<Category> getCategoryList();

    /**
     * Get top-level categories only
     */
    public Vector<Category> getTopLevelCategories();

    /**
     * Get leaf categories (categories with no children)
     */
    public Vector<Category> getLeafCategories();

    /**
     * Get category ID by name
     */
    public int getCategoryIdByName(String name);

    /**
     * Check if a category name exists
     */
    public boolean hasCategoryName(String name);

    /**
     * Check if category name is in use
     */
    public boolean isCategoryNameInUse(String name);

    /**
     * Get category by ID
     */
    public Category getCategory(int categoryId);

    /**
     * Save a category
     */
    public Category saveCategory(Category category);

    /**
     * Remove a category
     */
    public boolean removeCategory(Category category);

    /**
     * Update category metadata
     */
    public void updateCategory(Category category);

    /**
     * Get the default category
     */
    public Category getDefaultCategory();

    /**
     * Get only uncategorized categories
     */
    public Vector<Category> getUncategorizedCategories();
}
