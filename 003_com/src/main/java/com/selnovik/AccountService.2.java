package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Reads take and close a connection per call. Save and delete each run in their own transaction,
 * rolling back on SQLException and rethrowing it as DataAccessException2 with the driver's
 * message.
 */
public class AccountService {

    public static Account[] getAll() {
        Connection con = DatabaseAccess.getConnection();
        try {
            return AccountDao.findAll(con);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static Account getById(int id) {
        Connection con = DatabaseAccess.getConnection();
        try {
            return AccountDao.findById(con, id);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    /**
     * The whole account is handed to the DAO, which decides what counts as a match.
     */
    public static boolean exists(Account account) {
        Connection con = DatabaseAccess.getConnection();
        try {
            return AccountDao.exists(con, account);
        } finally {
            DatabaseAccess.closeConnection(con);
        }
    }

    public static Account save(Account account) throws DataAccessException2 {
        Connection con = DatabaseAccess.getConnection();
        try {
            DatabaseAccess.beginTransaction(con);
            Account saved = AccountDao.save(con, account);
            DatabaseAccess.commitTransaction(con);
            return saved;
        } catch (SQLException se) {
            DatabaseAccess.rollbackTransaction(con);
            throw new DataAccessException2("12112011pm", se.getMessage());
        } finally {
            DatabaseAccess.endTransaction(con);
        }
    }

    public static void delete(int id) throws DataAccessException2 {
        Connection con = DatabaseAccess.getConnection();
        try {
            DatabaseAccess.beginTransaction(con);
            AccountDao.delete(con, id);
            DatabaseAccess.commitTransaction(con);
        } catch (SQLException se) {
            DatabaseAccess.rollbackTransaction(con);
            throw new DataAccessException2("12112011pm", se.getMessage());
        } finally {
            DatabaseAccess.endTransaction(con);
        }
    }
}
