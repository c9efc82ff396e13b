/*
 * Wraps AccountStore and ReferenceGuard calls in per-call connection handling, so callers never
 * hold a connection themselves. Reads hand the store's result straight back. Writes bracket the
 * store call with beginTransaction and commitTransaction, and call endTransaction in finally. Two
 * method sets reach the same store calls: getAllAccounts/getAccount/saveAccount/forceDeleteAccount
 * and getAll/getById/save/delete. History comes from the AccountCache singleton rather than the
 * database, and signature bytes come from ImageCache after a database lookup.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Static account operations. Unlike the other services, writes fetch the connection before try, so
 * rollback and endTransaction always get the connection that was actually obtained.
 * getAll, getById, exists, save and delete: reads take and close a connection per call. Save and
 * delete each run in their own transaction, rolling back on SQLException and rethrowing it as
 * DataException with the driver's message.
 */
public class AccountService 
{    
    /**
     * Returns the array from loadAccounts unchanged, which is also what getAll returns.
     */
    public static Account[] getAllAccounts()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return AccountStore.loadAccounts(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }    
    }

    /**
     * The strings come from AccountStore.queryAccountTypes, and the connection is closed before
     * the caller receives the Vector.
     */
    public static Vector<String> getAccountNames()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return AccountStore.queryAccountTypes(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }

    public static Vector<Account> getAccountList() 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return AccountStore.loadAllAccounts(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The whole vector goes through a single transaction, so an SQLException on any account
     * triggers one rollback for the batch. An empty vector still begins and commits.
     */
    public static void saveAccounts(Vector<Account> accounts) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            ConnectionManager.beginTransaction(con);
            AccountStore.saveAccounts(con, accounts);
            ConnectionManager.commitTransaction(con);
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            // Each write method here uses this same code string, so the code alone does not show
            // which operation failed.
            throw new DataException("12112011pm", e.getMessage());
        }        
        finally
        {
            // Write paths end here rather than with closeConnection. This runs on every exit,
            // including after the rethrow.
            ConnectionManager.endTransaction(con);
        }        
    }

    public static Account getAccount(int id) 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return AccountStore.getAccountById(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                                    
    }

    /**
     * Returns the Account that the store hands back rather than the argument, so callers should
     * use the returned object.
     */
    public static Account saveAccount(Account account) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            ConnectionManager.beginTransaction(con);
            Account a = AccountStore.saveAccount(con, account);
            ConnectionManager.commitTransaction(con);
            return a;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Returns false, without deleting, when ReferenceGuard reports the id in use. That check runs
     * before beginTransaction, so on that path no transaction is begun, yet endTransaction still
     * runs in finally.
     */
    public static boolean deleteAccount(Account a) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            if (ReferenceGuard.isAccountInUse(con, a.getID()) == true)
                return false;
            ConnectionManager.beginTransaction(con);    
            AccountStore.removeAccountIfUnused(con, a);
            ConnectionManager.commitTransaction(con);
            return true;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }
        
    }

    /**
     * Deletes without the ReferenceGuard check that deleteAccount makes, and does not report
     * whether anything was removed.
     */
    public static void forceDeleteAccount(Account a) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            ConnectionManager.beginTransaction(con);
            AccountStore.deleteAccount(con, a);
            ConnectionManager.commitTransaction(con);
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }        
        finally
        {
            ConnectionManager.endTransaction(con);
        }       
    }

    /**
     * Opens no connection. The AccountCache singleton filters its list by the id, and the raw
     * Vector has no element type.
     */
    public static Vector getAccountHistory(int id) 
    {
        AccountCache cache = AccountCache.getInstance();
        return cache.getListForFilter(id);
    }

    /**
     * Fetches the account on this connection, then reads the image through ImageCache using the
     * account id and its signature reference. Only IOException is wrapped in DataException here.
     */
    public static byte[] getAccountSignature(int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            Account account = AccountStore.getAccountById(con, id);
            // -1 marks an account without a stored signature image
            if (account.getSignatureImageId() == -1)
                return null;
            // ImageCache receives the id and the reference but not the connection.
            return ImageCache.readSignatureImage(id, account.getSignatureImageRef());
        }
        catch (IOException e)
        {
            throw new DataException("1405140307pm - Error retrieving signature image for Account.", e.getMessage());
        }
        finally
        {
            // Closes the connection on every path, including the null return for an account with
            // no image.
            ConnectionManager.closeConnection(con);
        }   
    }

    public static Account[] getAll() {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountStore.loadAccounts(con);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    public static Account getById(int id) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountStore.getAccountById(con, id);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Loads every account and tests membership with Vector.contains, which compares using
     * Account.equals. The answer therefore depends on that method, and each call costs a full
     * load.
     */
    public static boolean exists(Account account) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountStore.loadAllAccounts(con).contains(account);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    public static Account save(Account account) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(con);
            Account saved = AccountStore.saveAccount(con, account);
            ConnectionManager.commitTransaction(con);
            return saved;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Looks up the account and deletes it inside one transaction on the same connection. Like
     * forceDeleteAccount, it skips the in-use check.
     */
    public static void delete(int id) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(con);
            AccountStore.deleteAccount(con, AccountStore.getAccountById(con, id));
            ConnectionManager.commitTransaction(con);
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(con);
        }
    }
}
