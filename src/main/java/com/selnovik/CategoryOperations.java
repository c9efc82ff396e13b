/*
 * Static category operations over CategoryDao. Each read takes a connection from ConnectionManager
 * and closes it in finally. Each write begins a transaction and commits. On SQLException it rolls
 * back and rethrows a DataException, and endTransaction runs in finally. Before writing, save
 * checks that no other category holds the name, and delete asks ReferenceGuard whether the
 * category is in use. The two cache getters at the end serve categories from CategoryCache.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CategoryOperations {

    /**
     * Gives an array from getAllCategories, while getAllList below gives a Vector from the sorted
     * load.
     */
    public static Category[] getAll() {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.getAllCategories(con);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    public static Vector<Category> getAllList() {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.loadAllCategoriesSorted(con);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Income here is what the DAO loads as type 1, and expense, below, is type 0. Each list is
     * read on its own connection.
     */
    public static Vector<Category> getIncomeCategories() {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.loadCategoriesOfType1(con);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    public static Vector<Category> getExpenseCategories() {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.loadCategoriesOfType0(con);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    // Returns -1 when no category has the given name.
    public static int getIdByName(String name) {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.findIdByName(con, name);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    public static boolean existsByName(String name) {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.existsByName(con, name);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * A separate DAO query; how its matching differs from existsByName is decided in CategoryDao.
     */
    public static boolean existsByNameLike(String name) {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.existsByNameLike(con, name);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    public static Category getById(int id) {
        Connection con = ConnectionManager.getConnection();
        try {
            return CategoryDao.getCategoryById(con, id);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Rejects a name already held by a different category, relying on the -1 sentinel from
     * findIdByName. Re-saving category 7 named "Rent" passes when "Rent" already has ID 7, but
     * fails when it belongs to ID 3. The lookup and the save run on the same connection inside one
     * transaction.
     */
    public static Category save(Category category) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(con);
            // The name lookup runs on the transaction's connection, so it sees the same data the
            // save that follows writes to.
            int existingId = CategoryDao.findIdByName(con, category.getName());
            if (existingId > -1 && existingId != category.getID()) {
                throw new DuplicateEntryException("2705141002pm", "The category " + category.getName() + " already exists.");
            }
            // Callers get whatever saveCategory returns, not the argument.
            Category saved = CategoryDao.saveCategory(con, category);
            ConnectionManager.commitTransaction(con);
            return saved;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            // Only the SQL error message is carried into the DataException; the SQLException
            // itself is not passed along.
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(con);
        }
    }

    // Returns false without deleting when the category is still in use.
    public static boolean delete(Category category) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            // The in-use check runs on the same connection before any transaction is begun, so it
            // is not part of the delete's commit or rollback.
            if (ReferenceGuard.isCategoryInUse(con, category.getID())) {
                return false;
            }
            // Only reached when the category is unused. The in-use early return skips
            // beginTransaction, yet the finally block still calls endTransaction.
            ConnectionManager.beginTransaction(con);
            CategoryDao.forceDeleteCategory(con, category);
            ConnectionManager.commitTransaction(con);
            return true;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Same DAO write as save, but with no duplicate-name check, and the stored category is
     * discarded. Renaming category 7 to a name held by category 3 is not rejected here.
     */
    public static void update(Category category) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(con);
            CategoryDao.saveCategory(con, category);
            ConnectionManager.commitTransaction(con);
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Both cache-backed getters read from CategoryCache and open no database connection.
     */
    public static Category getDefaultCategory() {
        // The default category is the late-fee category that CategoryCache holds.
        return CategoryCache.getLateFeeCategory();
    }

    public static Vector<Category> getCachedCategories() {
        return CategoryCache.getInstance().getSortedItems();
    }
}
