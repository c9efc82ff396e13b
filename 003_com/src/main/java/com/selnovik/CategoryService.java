package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CategoryService {

    public static Category[] getAll() {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.findAll(con);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static Vector<Category> getAllList() {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.findAllList(con);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static Vector<Category> getIncomeCategories() {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.findIncomeCategories(con);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static Vector<Category> getExpenseCategories() {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.findExpenseCategories(con);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    // Returns -1 when no category has the given name.
    public static int getIdByName(String name) {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.findIdByName(con, name);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static boolean isIncomeCategory(String name) {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.isIncomeCategory(con, name);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static boolean isExpenseCategory(String name) {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.isExpenseCategory(con, name);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static Category getById(int id) {
        Connection con = DatabaseAccess.getConnection();
        try {
            return CategoryDao.findById(con, id);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    /**
     * Rejects a name already held by a different category, relying on the -1 sentinel from
     * findIdByName. Re-saving category 7 named "Rent" passes when "Rent" already has ID 7, but
     * fails when it belongs to ID 3. The lookup and the save run on the same connection inside one
     * transaction.
     */
    public static Category save(Category category) throws DataAccessException2 {
        Connection con = DatabaseAccess.getConnection();
        try {
            DatabaseAccess.beginTransaction(con);
            int existingId = CategoryDao.findIdByName(con, category.getName());
            if (existingId > -1 && existingId != category.getID()) {
                throw new DuplicateEntryException("2705141002pm", "The category " + category.getName() + " already exists.");
            }
            Category saved = CategoryDao.save(con, category);
            DatabaseAccess.commitTransaction(con);
            return saved;
        } catch (SQLException se) {
            DatabaseAccess.rollbackTransaction(con);
            throw new DataAccessException2("12112011pm", se.getMessage());
        } finally {
            DatabaseAccess.endTransaction(con);
        }
    }

    // Returns false without deleting when the category is still in use.
    public static boolean delete(Category category) throws DataAccessException2 {
        Connection con = DatabaseAccess.getConnection();
        try {
            if (CategoryUsageDao.isCategoryInUse(con, category.getID())) {
                return false;
            }
            // Only reached when the category is unused. The in-use early return skips
            // beginTransaction, yet the finally block still calls endTransaction.
            DatabaseAccess.beginTransaction(con);
            CategoryDao.delete(con, category);
            DatabaseAccess.commitTransaction(con);
            return true;
        } catch (SQLException se) {
            DatabaseAccess.rollbackTransaction(con);
            throw new DataAccessException2("12112011pm", se.getMessage());
        } finally {
            DatabaseAccess.endTransaction(con);
        }
    }

    public static void update(Category category) throws DataAccessException2 {
        Connection con = DatabaseAccess.getConnection();
        try {
            DatabaseAccess.beginTransaction(con);
            CategoryDao.update(con, category);
            DatabaseAccess.commitTransaction(con);
        } catch (SQLException se) {
            DatabaseAccess.rollbackTransaction(con);
            throw new DataAccessException2("12112011pm", se.getMessage());
        } finally {
            DatabaseAccess.endTransaction(con);
        }
    }

    /**
     * Both cache-backed getters read from AppCache and open no database connection.
     */
    public static Category getDefaultCategory() {
        return AppCache.getDefaultCategory();
    }

    public static Vector<Category> getCachedCategories() {
        return AppCache.getInstance().getCategories();
    }
}
