/*
 * Reads and writes colour-code records by taking a connection from ConnectionManager for each
 * call, handing it to one ColorCodeDao method and closing it in a finally block. No connection is
 * kept between calls, so the methods are independent and none has to run before another.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

import java.sql.Connection;

/**
 * The desktop's AccountRemote (the colour codes): each call runs the ColorCodeDao call the server's
 * ColorCodeService makes for the request AccountRemoteService sends, on the desktop connection.
 */
public class LocalAccountRemote implements AccountRemote {

    @Override
    public AccountDataItem[] getAllAccounts() {
        Connection connection = ConnectionManager.getConnection();
        // The result is computed before the finally block runs, and the block closes the
        // connection whether the DAO returns or throws, so a failing query does not leave it open.
        try {
            return ColorCodeDao.getAllColorCodes(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    @Override
    public AccountDataItem getAccount(int id) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ColorCodeDao.getColorCodeById(connection, id);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * The whole item goes to ColorCodeDao, which makes the start-date comparison against the other
     * rows.
     */
    @Override
    public boolean existsOtherWithStartDate(AccountDataItem account) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ColorCodeDao.existsOtherWithStartDate(connection, account);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    @Override
    public AccountDataItem saveAccount(AccountDataItem account) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ColorCodeDao.saveColorCode(connection, account);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Nothing is returned, so the caller cannot tell from this call whether a row with that id
     * existed.
     */
    @Override
    public void deleteAccount(int id) {
        Connection connection = ConnectionManager.getConnection();
        try {
            ColorCodeDao.deleteColorCode(connection, id);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }
}
