/*
 * Reads and writes rows of the llmaxUser table as User objects over a Connection supplied by the
 * caller, and enforces license limits when a user is saved as active. Status 0 marks an active
 * user: counts, active logins and email lookups filter on it, and deactivation writes 1. save
 * checks the license only for active users and then routes by ID to insertUser or updateUser, and
 * updateUser is guarded by an updateVersionNumber match. save, insertUser, updateUser and
 * deleteUser are static synchronized on the class. SQL errors are rethrown as DataException, and
 * @SneakyThrows lets that checked exception pass from methods that do not declare it.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import com.drarara.core.data.User;
import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserDao extends AbstractDao {
    private static Logger logger = LoggerFactory.getLogger(UserDao.class);

    public static final String usernameColumn = "username";
    public static final String passwordColumn = "password";
    public static final String firstNameColumn = "firstname";
    public static final String lastNameColumn = "lastname";
    public static final String emailColumn = "email";
    public static final String phoneNumberColumn = "phoneNumber";
    public static final String typeColumn = "type";
    public static final String statusColumn = "status";
    public static final String linkedDataIdColumn = "linkedDataID";

    /**
     * Saving a user whose status is not 0 skips every license check. For status 0, the license
     * must allow the user's type, and unless the stored row is already active,
     * LicenseChecker.canAddActiveUser must accept the current active count. For example, if it
     * refuses at five active users, activating a sixth fails, while re-saving one of the five
     * passes because isActiveUser is true for it.
     */
    public static synchronized User save(final Connection connection, final User user) throws LicenseException, DataException {
        if (user.getStatus() != 0) {
            if (user.getID() > -1) {
                return updateUser(connection, user);
            }
            return insertUser(connection, user);
        }
        else {
            // Index 0 holds the license name and index 1 the code; the two are passed together to
            // every LicenseChecker call.
            final String[] licenseNameAndCode = LicenseDao.getLicenseNameAndCode(connection);
            final String licenseName = licenseNameAndCode[0];
            final String licenseCode = licenseNameAndCode[1];
            if (!LicenseChecker.isUserTypeAllowed(licenseName, licenseCode, user.getType())) {
                throw new LicenseException("Cannot add an active Landlord User type with your license.\nOnly Enterprise Edition license enables the Landlord User type");
            }
            final int countActiveUsers = countActiveUsers(connection);
            // isActiveUser is evaluated first, so only a new user (ID -1) or one stored as
            // inactive ever reaches the canAddActiveUser test.
            if (!isActiveUser(connection, user.getID()) && !LicenseChecker.canAddActiveUser(licenseName, licenseCode, countActiveUsers)) {
                final String editionName = LicenseChecker.getEditionName(licenseName, licenseCode);
                final int maxActiveUsers = LicenseChecker.getMaxActiveUsers(licenseName, licenseCode);
                throw new LicenseException("Cannot add another active user with the current license.\nMaximum number of active users for the " + editionName + " Edition is " + maxActiveUsers + ".");
            }
            if (user.getID() > -1) {
                return updateUser(connection, user);
            }
            return insertUser(connection, user);
        }
    }

    /**
     * Checks the stored row, not the in-memory status: an ID of -1 or below counts as not active
     * without a query, and an unknown ID makes findUserById throw DataException.
     */
    private static boolean isActiveUser(final Connection connection, final int userId) {
        return userId > -1 && findUserById(connection, userId).getStatus() == 0;
    }

    /**
     * Given a user ID, every other row is set to status 1, and the given row's own status is left
     * as it is. Given -1, every row is deactivated, the Admin row is created if none exists, and
     * that row is then activated.
     */
    public static void keepOnlyActiveUser(final Connection connection, final int activeUserId) {
        if (activeUserId != -1) {
            deactivateOtherUsers(connection, activeUserId);
        }
        else {
            deactivateAllUsers(connection);
            // The insert runs only when no row named Admin exists, so repeated calls do not add
            // duplicates before activateAdminUser runs.
            if (findAdminId(connection) == -1) {
                insertAdminUser(connection);
            }
            activateAdminUser(connection);
        }
    }

    /**
     * Returns the id of the first row with username Admin, or -1 when there is none.
     */
    @SneakyThrows
    private static int findAdminId(final Connection connection) {
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT id FROM llmaxUser WHERE username='Admin'");
            if (resultSet.next()) {
                return resultSet.getInt("id");
            }
            return -1;
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    private static void insertAdminUser(final Connection connection) {
        // Creates the row already active (status 0), with type 0, linkedDataID -1, and empty name,
        // email and phone fields.
        executeSql(connection, "INSERT INTO llmaxUser (username, password, firstname, lastname, email, phoneNumber, type, status, linkedDataID) VALUES ('Admin', 'password', '', '', '', '', 0, 0, -1)");
    }

    public static void deactivateRestrictedUsers(final Connection connection) {
        // Sets status 1 on every type 4 user regardless of current status; updateVersionNumber is
        // not changed.
        executeSql(connection, "update llmaxUser SET status=1 WHERE type=4");
    }

    /**
     * Unlike deactivateOtherUsers, this leaves updateVersionNumber unchanged on every row.
     */
    private static void deactivateAllUsers(final Connection connection) {
        executeSql(connection, "update llmaxUser SET status=1");
    }

    private static void activateAdminUser(final Connection connection) {
        executeSql(connection, "update llmaxUser SET status=0 WHERE username='Admin'");
    }

    @SneakyThrows
    private static void deactivateOtherUsers(final Connection connection, final int userId) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // Status is bound to 1 through parameter 1. Incrementing updateVersionNumber in SQL
            // makes any copy of those users loaded earlier fail updateUser's version check with
            // StaleRecordException.
            preparedStatement = connection.prepareStatement("UPDATE llmaxUser SET status=?, updateVersionNumber=updateVersionNumber + 1 WHERE id<>?");
            preparedStatement.setInt(1, 1);
            preparedStatement.setInt(2, userId);
            preparedStatement.execute();
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    /**
     * Collects emails of active type 0 users, skipping empty ones; a NULL email also drops out,
     * because NULL <> '' is not true in SQL.
     */
    @SneakyThrows
    public static Vector<String> getActiveUserEmails(final Connection connection) {
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            final Vector<String> vector = new Vector<>();
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT email FROM llmaxUser WHERE status=0 AND type=0 AND email <> ''");
            while (resultSet.next()) {
                vector.add(DbUtils.getStringOrEmpty(resultSet, 1));
            }
            return vector;
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    @SneakyThrows
    public static User findUserById(final Connection connection, final int userId) {
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT * FROM llmaxUser WHERE id=" + userId);
            if (!resultSet.next()) {
                throw new DataException("Invalid User " + userId);
            }
            return mapUser(resultSet);
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    public static int countUsers(final Connection connection) {
        return queryCount(connection, "SELECT count(*) FROM llmaxUser");
    }

    public static int countActiveUsers(final Connection connection) {
        return queryCount(connection, "SELECT count(*) FROM llmaxUser WHERE status = 0");
    }

    /**
     * Returns the int in the first column of the first row. The query must yield a row; otherwise
     * reading the unpositioned cursor raises SQLException, which is logged and turned into
     * DataException.
     */
    @SneakyThrows
    public static int queryCount(final Connection connection, final String sql) {
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(sql);
            resultSet.next();
            return resultSet.getInt(1);
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Unlike findActiveUser, this also requires type 0 or 1, so active users of other types fail
     * it; the result only reports whether a matching row exists.
     */
    @SneakyThrows
    public static boolean isValidActiveLogin(final Connection connection, final String username, final String password) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement("SELECT * FROM llmaxUser WHERE username=? AND password=? AND status=0 AND type<=1");
            preparedStatement.setString(1, username);
            preparedStatement.setString(2, password);
            resultSet = preparedStatement.executeQuery();
            return resultSet.next();
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    /**
     * Returns null when nothing matches instead of throwing, and it accepts an active user of any
     * type.
     */
    @SneakyThrows
    public static User findActiveUser(final Connection connection, final String username, final String password) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement("SELECT * FROM llmaxUser WHERE username=? AND password=? AND status=0");
            preparedStatement.setString(1, username);
            preparedStatement.setString(2, password);
            resultSet = preparedStatement.executeQuery();
            if (!resultSet.next()) {
                return null;
            }
            return mapUser(resultSet);
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    /**
     * Values must be bound in the same order buildUserQuery places its placeholders, status first;
     * for example, status -1 and type 3 gives "WHERE type=?", and type is bound at index 1.
     */
    @SneakyThrows
    public static Vector<User> listUsers(final Connection connection, final int status, final int type) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        final Vector<User> vector = new Vector<>();
        int parameterIndex = 1;
        try {
            preparedStatement = connection.prepareStatement(buildUserQuery(status, type));
            if (status >= 0) {
                preparedStatement.setInt(parameterIndex++, status);
            }
            if (type >= 0) {
                preparedStatement.setInt(parameterIndex++, type);
            }
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                vector.add(mapUser(resultSet));
            }
            return vector;
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    // a negative status or type means no filter on that column
    private static String buildUserQuery(final int status, final int type) {
        final String s = "SELECT * FROM llmaxUser";
        if (status < 0 && type < 0) {
            return s;
        }
        if (status >= 0 && type >= 0) {
            return s + " WHERE " + "status" + "=? AND " + "type" + "=?";
        }
        if (status >= 0) {
            return s + " WHERE " + "status" + "=?";
        }
        return s + " WHERE " + "type" + "=?";
    }

    /**
     * Returns the stored type, or -1 when the column is NULL; a missing user throws DataException
     * from inside try, which the SQLException handler lets through.
     */
    @SneakyThrows
    public static int getUserType(final Connection connection, final int userId) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement("SELECT type FROM llmaxUser WHERE id=?");
            preparedStatement.setInt(1, userId);
            resultSet = preparedStatement.executeQuery();
            if (!resultSet.next()) {
                throw new DataException("1512120429pm - Invalid User");
            }
            return DbUtils.getIntOrMinusOne(resultSet, "type");
        }
        catch (SQLException ex) {
            UserDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    public static synchronized void deleteUser(final Connection connection, final int userId) {
        deleteRowOrFail(connection, userId, "llmaxUser");
    }

    /**
     * Writes status and type exactly as given and stores the generated key into the user's ID;
     * updateVersionNumber is left to the column default.
     */
    private static synchronized User insertUser(final Connection connection, final User user) throws DataException {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = connection.prepareStatement("INSERT INTO llmaxUser (username, password, firstname, lastname, email, phoneNumber, type, status, linkedDataID) VALUES(?,?,?,?,?,?,?,?,?)", 1);
            preparedStatement.setString(1, user.getUsername());
            preparedStatement.setString(2, user.getPassword());
            preparedStatement.setString(3, user.getFirstName());
            preparedStatement.setString(4, user.getLastName());
            preparedStatement.setString(5, user.getEmail());
            preparedStatement.setString(6, user.getPhoneNumber());
            preparedStatement.setInt(7, user.getType());
            preparedStatement.setInt(8, user.getStatus());
            preparedStatement.setInt(9, user.getLinkedDataId());
            preparedStatement.execute();
            user.setID(readGeneratedKey(preparedStatement));
            return user;
        }
        catch (SQLException ex) {
            // unique constraint violation
            if ("23505".equals(ex.getSQLState())) {
                // The extra code 1 lets callers tell a duplicate apart from other insert failures.
                throw new DataException(ex.getMessage(), 1);
            }
            throw new DataException(ex.getMessage());
        }
        finally {
            closeStatement(preparedStatement);
        }
    }

    /**
     * Uses the same optimistic check as scheduled workorders, but no setting can suppress it: if
     * the stored version moved on or the row is gone, nothing matches and StaleRecordException is
     * thrown. On success the in-memory version rises by one, so the same object can be saved
     * again.
     */
    private static synchronized User updateUser(final Connection connection, final User user) throws DataException {
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = connection.prepareStatement("UPDATE llmaxUser SET username=?, password=?, firstname=?, lastname=?, email=?, phoneNumber=?, type=?, status=?, updateVersionNumber=?, linkedDataID=?  WHERE id=? AND updateVersionNumber=?");
            preparedStatement.setString(1, user.getUsername());
            preparedStatement.setString(2, user.getPassword());
            preparedStatement.setString(3, user.getFirstName());
            preparedStatement.setString(4, user.getLastName());
            preparedStatement.setString(5, user.getEmail());
            preparedStatement.setString(6, user.getPhoneNumber());
            preparedStatement.setInt(7, user.getType());
            preparedStatement.setInt(8, user.getStatus());
            preparedStatement.setInt(9, user.getUpdateVersionNumber() + 1);
            preparedStatement.setInt(10, user.getLinkedDataId());
            preparedStatement.setInt(11, user.getID());
            preparedStatement.setInt(12, user.getUpdateVersionNumber());
            preparedStatement.execute();
            if (preparedStatement.getUpdateCount() < 1) {
                throw new StaleRecordException("User " + user.getUsername());
            }
            user.incrementUpdateVersionNumber();
            return user;
        }
        catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        }
        finally {
            closeStatement(preparedStatement);
        }
    }

    /**
     * Requires exactly one row in llmaxUser. The second next() detects a second row, and a
     * still-null mapUser means the table was empty; the two cases throw DataException with
     * different messages.
     */
    public static User getSingleUser(final Connection connection) throws DataException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement("SELECT * FROM llmaxUser");
            resultSet = preparedStatement.executeQuery();
            User mapUser = null;
            if (resultSet.next()) {
                mapUser = mapUser(resultSet);
            }
            if (resultSet.next()) {
                throw new DataException("0731120704pm - more than one user exists in the database");
            }
            if (mapUser == null) {
                throw new DataException("0611210724pm - default desktop user does not exist in the database");
            }
            return mapUser;
        }
        catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    /**
     * Returns ids of active (status 0) users of the given type, converting the list to int[]
     * through MoneyUtils.toIntArray.
     */
    public static int[] findUserIdsByType(final Connection connection, final int type) throws DataException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        final ArrayList<Integer> list = new ArrayList<>();
        try {
            preparedStatement = connection.prepareStatement("SELECT id FROM llmaxUser WHERE type=" + type + " AND " + "status" + "=" + 0);
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                list.add(DbUtils.getIntOrMinusOne(resultSet, 1));
            }
            return MoneyUtils.toIntArray(list);
        }
        catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    /**
     * Matches username and password only, ignoring status and type, so an inactive user's
     * credentials also pass.
     */
    public static boolean checkCredentials(final Connection connection, final String username, final String password) throws DataException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement("SELECT username FROM llmaxUser WHERE username=? AND password=?");
            preparedStatement.setString(1, username);
            preparedStatement.setString(2, password);
            resultSet = preparedStatement.executeQuery();
            return resultSet.next();
        }
        catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    /**
     * Reads columns by name, so column order does not matter here. It copies the row's
     * updateVersionNumber, which updateUser needs for its version check. A SQL NULL becomes 0 in
     * int fields and null in text fields.
     */
    private static User mapUser(final ResultSet resultSet) throws SQLException {
        final User user = new User();
        user.setID(resultSet.getInt("id"));
        user.setUsername(resultSet.getString("username"));
        user.setPassword(resultSet.getString("password"));
        user.setFirstName(resultSet.getString("firstname"));
        user.setLastName(resultSet.getString("lastname"));
        user.setEmail(resultSet.getString("email"));
        user.setPhoneNumber(resultSet.getString("phoneNumber"));
        user.setType(resultSet.getInt("type"));
        user.setStatus(resultSet.getInt("status"));
        user.setUpdateVersionNumber(resultSet.getInt("updateVersionNumber"));
        user.setLinkedDataId(resultSet.getInt("linkedDataID"));
        return user;
    }
}
