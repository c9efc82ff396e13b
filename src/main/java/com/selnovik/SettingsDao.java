/*
 * Reads and changes the login name and password of the one stored user, and reports the database
 * address. Each call opens its own connection from ConnectionManager, does one UserDao read or a
 * read-then-save, and closes the connection in a finally block, so nothing carries over between
 * calls.
 */
package com.selnovik;

import com.drarara.core.data.User;

import java.sql.Connection;

import lombok.SneakyThrows;

/**
 * Static login credential calls of SettingsFacade over the desktop's single user (UserDao), each
 * on its own connection.
 */
public class SettingsDao {

    public static boolean verifyLogin(String username, String password) {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The connection is closed by the finally block whether the check returns or throws.
            return UserDao.checkCredentials(connection, username, password);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static void saveCredentials(String username, String password) {
        Connection connection = ConnectionManager.getConnection();
        try {
            // Username and password are both overwritten on the one user record, then saved on the
            // same connection that read it.
            User user = UserDao.getSingleUser(connection);
            user.setUsername(username);
            user.setPassword(password);
            UserDao.save(connection, user);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Changes the password only when the old one matches the stored one.
     */
    public static boolean changePassword(String oldPass, String newPass) {
        Connection connection = ConnectionManager.getConnection();
        try {
            User user = UserDao.getSingleUser(connection);
            // The match is exact and case-sensitive. A mismatch returns false before anything is
            // written.
            if (!user.getPassword().equals(oldPass)) {
                return false;
            }
            user.setPassword(newPass);
            UserDao.save(connection, user);
            return true;
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static String getUsername() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return UserDao.getSingleUser(connection).getUsername();
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static String getPassword() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return UserDao.getSingleUser(connection).getPassword();
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * This is the only call that needs no connection; it returns the shared User.ROLES array
     * itself.
     */
    public static String[] getRoles() {
        return User.ROLES;
    }

    /**
     * The JDBC address of the database the connections go to.
     */
    @SneakyThrows
    public static String getServerUrl() {
        Connection connection = ConnectionManager.getConnection();
        try {
            // SQL errors from reading the metadata are rethrown unchecked by @SneakyThrows.
            return connection.getMetaData().getURL();
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }
}
