/*
 * Implements the category operations by sending each call to the server as one request and reading
 * the answer from the reply. Every method builds a PropertyBag whose first value is 2 and whose
 * second value differs per method, and adds the method's argument as a third value when it has
 * one. The bag goes to ServerConnection.sendRequest, and the result is read from the reply with
 * getValue and a cast, or with getInt or getBoolean.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Vector;

public class CategoryRemoteService implements CategoryService {

    @Override
    public Category[] getCategoryArray() {
        // The reply value is cast straight to Category[], so a reply holding any other type throws
        // ClassCastException here.
        return (Category[]) ServerConnection.sendRequest(new PropertyBag(2, 3)).getValue();
    }
    @Override
    public Vector<Category> getCategories() {
        // This cast to Vector<Category> is unchecked, so element types are only checked when an
        // element is later read as a Category.
        return (Vector<Category>) ServerConnection.sendRequest(new PropertyBag(2, 4)).getValue();
    }
    @Override
    public Vector<Category> getActiveCategories() {
        return (Vector<Category>) ServerConnection.sendRequest(new PropertyBag(2, 5)).getValue();
    }
    @Override
    public Vector<Category> getExpenseCategories() {
        return (Vector<Category>) ServerConnection.sendRequest(new PropertyBag(2, 6)).getValue();
    }
    @Override
    public int getCategoryIdByName(String name) {
        return ServerConnection.sendRequest(new PropertyBag(2, 7, name)).getInt();
    }
    
    @Override
    public boolean isCategoryNameInUse(String name) {
        return ServerConnection.sendRequest(new PropertyBag(2, 8, name)).getBoolean();
    }
    @Override
    public boolean isCategoryCodeInUse(String name) {
        return ServerConnection.sendRequest(new PropertyBag(2, 9, name)).getBoolean();
    }

    @Override
    public Category getCategory(int id) {
        return (Category) ServerConnection.sendRequest(new PropertyBag(2, 2, id)).getValue();
    }
    @Override
    public Category saveCategory(Category category) {
        return (Category) ServerConnection.sendRequest(new PropertyBag(2, 10, category)).getValue();
    }
    @Override
    public boolean deleteCategory(Category category) {
        return ServerConnection.sendRequest(new PropertyBag(2, 0, category)).getBoolean();
    }
    @Override
    public void updateCategory(Category category) {
        // Unlike the other methods, this one does not read the reply and returns nothing to the
        // caller.
        ServerConnection.sendRequest(new PropertyBag(2, 1, category));
    }
    
    
    @Override
    public Category getDefaultCategory() {
        return (Category) ServerConnection.sendRequest(new PropertyBag(2, 11)).getValue();
    }
    @Override
    public Vector<Category> getUserCategories() {
        return (Vector<Category>) ServerConnection.sendRequest(new PropertyBag(2, 12)).getValue();
    }
}
