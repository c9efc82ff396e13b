/*
 * Static entry points for reading and writing accounts. Most calls take a connection from
 * DatabaseConnections, hand it to AccountStore, AccountLookup or SignatureStore, and give it back
 * before returning; getAccountHistory goes to the AccountCache instead. Reads run without a
 * transaction and return the connection with releaseConnection. Writes wrap the store call in
 * beginTransaction and commitTransaction, roll back on SQLException, rethrow it as a
 * DataAccessException carrying the SQL message, and finish with closeConnection. No fields are
 * kept, so the methods can be called independently and in any order.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import lombok.SneakyThrows;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class AccountFacade {
    /**
     * The connection is fetched before the try, so if getConnection itself throws, the finally
     * never runs. Once the connection is held, it is released whether the load returns or throws.
     */
    public static Account[] getAccounts() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountStore.loadAccounts(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The Vector comes straight from AccountStore.queryAccountTypes; no filtering or sorting is
     * added here.
     */
    public static Vector<String> getAccountNames() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountStore.queryAccountTypes(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Same read pattern as getAccounts, but the store hands back a Vector rather than an array.
     */
    public static Vector<Account> getAccountList() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountStore.loadAllAccounts(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The whole Vector is saved in one transaction, so a SQLException partway through
     * AccountStore.saveAccounts rolls back whatever this call had written. Only SQLException
     * triggers the rollback; any other exception skips it and goes straight to closeConnection.
     */
    public static void saveAccounts(Vector<Account> accounts) throws DataAccessException {
        Connection conn = DatabaseConnections.getConnection();
        try {
            DatabaseConnections.beginTransaction(conn);
            AccountStore.saveAccounts(conn, accounts);
            DatabaseConnections.commitTransaction(conn);
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            // The same code string appears in every transactional write in these facades, so only
            // the SQL message tells failures apart.
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * No transaction is opened. getSignatureImage makes the same store call to find the image's
     * file.
     */
    public static Account getAccount(int id) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountStore.getAccountById(conn, id);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    @SneakyThrows
    public static Account saveAccount(Account account) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            DatabaseConnections.beginTransaction(conn);

            Account saved = AccountStore.saveAccount(conn, account);

            DatabaseConnections.commitTransaction(conn);

            return saved;
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * The boolean reports only whether the reference check passed; nothing returned by
     * removeAccountIfUnused is inspected.
     */
    @SneakyThrows
    public static boolean deleteAccountIfUnused(Account account) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            // The reference check runs on the same connection before the transaction begins. If
            // the account is referenced, nothing is deleted and false is returned.
            if(!AccountLookup.isAccountReferenced(conn, account.getID())) {
                DatabaseConnections.beginTransaction(conn);
                AccountStore.removeAccountIfUnused(conn, account);
                DatabaseConnections.commitTransaction(conn);

                return true;
            }

            return false;
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * Unlike deleteAccountIfUnused, no reference check is made; AccountStore.deleteAccount runs
     * directly inside the transaction.
     */
    @SneakyThrows
    public static void deleteAccount(Account account) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            DatabaseConnections.beginTransaction(conn);
            AccountStore.deleteAccount(conn, account);
            DatabaseConnections.commitTransaction(conn);
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * No connection is opened here; the history comes from the AccountCache instance.
     */
    public static Vector getAccountHistory(int accountID) {
        // The raw Vector is whatever getListForFilter returns for this accountID, so callers must
        // cast its elements themselves.
        return AccountCache.getInstance().getListForFilter(accountID);
    }

    /**
     * A signature image ID of -1 returns null without touching any file. Otherwise the bytes come
     * from SignatureStore, keyed by the account ID and the stored file name. No transaction is
     * opened because nothing is written.
     */
    @SneakyThrows
    public static byte[] getSignatureImage(int accountID) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            Account account = AccountStore.getAccountById(conn, accountID);
            if(account.getSignatureImageID() == -1) {
                return null;
            }

            return SignatureStore.readSignatureImage(accountID, account.getSignatureImageFile());
        } catch (Exception ex) {
            // the IOException may reach here without being declared
            if (ex instanceof IOException) {
                // Only an IOException from the image read is wrapped, with its own code string.
                // Every other exception, SQLException included, is rethrown unchanged and
                // undeclared through @SneakyThrows.
                throw new DataAccessException("1405140307pm - Error retrieving signature " +
                        "image for Account.", ex.getMessage());
            }
            throw ex;
        } finally {
            // Released rather than closed, like the other read paths.
            DatabaseConnections.releaseConnection(conn);
        }
    }
}
