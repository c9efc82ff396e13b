package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Comparator;

/**
 * Sorts categories by name, then type, then ID.
 * Null categories are sorted first.
 */
public class CategoryComparator implements Comparator {

    /**
     * Creates a new instance of CategoryComparator
     */
    public CategoryComparator() {
    }

    public int compareCategories(Category a, Category b) {

        // Two nulls compare equal, and a null sorts before any category.
        if(a == null && b == null) return 0;

        if(a == null) {
            return -1;
        }

        if(b == null) {
            return 1;
        }

        if(a.getName().compareTo(b.getName()) != 0) {
            return a.getName().compareTo(b.getName());
        }

        if(a.getTypeString().compareTo(b.getTypeString()) != 0) {
            return a.getTypeString().compareTo(b.getTypeString());
        }

        // The ID is the last tie-break, so distinct categories with equal name and type still
        // order apart.
        return a.getID() - b.getID();
    }

    @Override
    public int compare(Object a, Object b) {

        return compareCategories((Category) a, (Category) b);
    }

}
