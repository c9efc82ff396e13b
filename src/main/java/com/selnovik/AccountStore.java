/*
 * Maps the account table to Account objects and back through static JDBC methods. Reads go through
 * one row mapper, with plain column names for SELECT * queries or with the "account" aliases that
 * accountColumns builds for joined queries. Writes choose between an insert that takes a generated
 * key and an update guarded by updateVersionNumber, and a write is mirrored into AccountCache only
 * once it has succeeded. saveAccount also passes the signature to ImageCache. The writing methods
 * are static synchronized, so within one JVM they run one at a time on the class lock.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountStore extends AbstractDao {

	private static Logger log = LoggerFactory.getLogger(AccountStore.class);

	/**
	 * Column names shared by the row mapper and accountColumns; the UPDATE and INSERT strings
	 * spell the names out separately.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String TYPE_OF_ACCOUNT = "typeOfAccount";
	public static final String FINANCIAL_INSTITUTION = "financialInstitution";
	public static final String SIGNATURE_IMAGE_TYPE = "signatureImageType";

	/**
	 * An empty table gives a zero-length array rather than null, in the sorted order of
	 * loadAllAccounts.
	 */
	public static Account[] loadAccounts(Connection connection)
			throws DataException {
		Vector loadAllAccounts = loadAllAccounts(connection);
		return (Account[]) loadAllAccounts.toArray(new Account[loadAllAccounts
				.size()]);
	}

	/**
	 * Returns each distinct typeOfAccount once, in whatever order the database yields, since the
	 * query has no ORDER BY; an SQL NULL type comes back as a null element.
	 */
	public static Vector<String> queryAccountTypes(Connection connection)
			throws DataException {
		Statement statement = null;
		ResultSet resultSet = null;
		Vector tempTypeList = new Vector();
		try {
			statement = connection.createStatement();
			resultSet = statement
					.executeQuery("SELECT DISTINCT account.typeOfAccount FROM account");
			while (resultSet.next())
				tempTypeList.add(resultSet.getString(1));
		} catch (SQLException sqle) {
			log.error(sqle.getMessage(), sqle);
			throw new DataException(sqle.getMessage());
		} finally {
			closeResultAndStatement(resultSet, statement);
		}

		return tempTypeList;

	}

	/**
	 * Every account row is mapped with unprefixed names and sorted in memory by
	 * SortableComparator, so the order does not depend on the database; only the result set is
	 * closed here.
	 */
	public static Vector<Account> loadAllAccounts(Connection connection)
			throws DataException {
		ResultSet resultSet = null;
		Vector<Account> accounts = new Vector<Account>();
		try {
			resultSet = selectAll(connection, "account");
			while (resultSet.next()) {
				Account tempAccount = mapAccountUnprefixed(resultSet);
				accounts.add(tempAccount);
			}
			Collections.sort(accounts, new SortableComparator());
			return accounts;
		} catch (SQLException sqle) {
			log.error(sqle.getMessage(), sqle);
			throw new DataException(
					"Error loading to accounts from the database");
		} finally {
			closeResultSet(resultSet);
		}
	}

	/**
	 * Saves each element in order with no transaction of its own, so a failure on the third
	 * account leaves the first two written. The elements are changed in place (new ID, bumped
	 * version) because saveAccount returns the same objects.
	 */
	public static synchronized void saveAccounts(Connection connection,
			Vector<Account> accounts) throws DataException {
		for (int i = 0; i < accounts.size(); i++)
			saveAccount(connection, accounts.elementAt(i));
	}

	public static Account getAccountById(Connection connection, int id)
			throws DataException {
		// An ID of -1 stands for no account and yields a blank Account without a query.
		if (id == -1) {
			return new Account();
		}

		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			resultSet = statement
					.executeQuery("SELECT * FROM account WHERE "
							+ ID + "=" + id);
			// Only the first row is used; no row raises NotFoundException.
			if (resultSet.next())
				return mapAccountUnprefixed(resultSet);
			throw new NotFoundException("Account");
		} catch (SQLException sqle) {
			log.error(sqle.getMessage(), sqle);
			throw new DataException(sqle.getMessage());
		} finally {
			closeResultAndStatement(resultSet, statement);
		}
	}

	/**
	 * An ID above -1 means the row exists and is updated; -1 or lower means it is inserted. Both
	 * branches return the instance they were given.
	 */
	public static synchronized Account saveAccount(Connection connection,
			Account account) throws DataException {
		Account returnAccount = null;
		if (account.getID() > -1)
			returnAccount = updateAccount(connection, account);
		else
			returnAccount = insertAccount(connection, account);
		// This runs after the row is written so that an inserted account already has its generated
		// ID as the ImageCache key. Status 1 with data status 1 removes the cached signature,
		// status 1 with any other data status replaces it, and any other status leaves the cache
		// alone.
		if (account.getSignature().getStatus() == 1) {
			if (account.getSignature().getDataStatus() == 1)
				ImageCache.removeSignature(returnAccount.getID());
			else
				ImageCache.updateSignature(account.getSignature(),
						returnAccount.getID());
		}
		// Resetting the data status stops a later save from repeating the cache change for an
		// unchanged signature.
		account.getSignature().setDataStatus(0);
		returnAccount.setSignature(account.getSignature());
		return returnAccount;
	}

	/**
	 * Optimistic update: with an in-memory version of 4, the row gets version 5 only where it
	 * still holds 4. If another save already moved it to 5, no row matches and
	 * StaleRecordException is thrown. On success the in-memory version becomes 5, so the next save
	 * matches again.
	 */
	private static synchronized Account updateAccount(Connection connection,
			Account account) throws DataException {
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = connection
					.prepareStatement("UPDATE account SET name=?, description=?, typeOfAccount=?, financialInstitution=?, updateVersionNumber=?, signatureImageType=?  WHERE id=? AND updateVersionNumber=?");
			preparedStatement.setString(1, account.getName());
			preparedStatement.setString(2, account.getDescription());
			preparedStatement.setString(3, account.getTypeOfAccount());
			preparedStatement.setString(4, account.getFinancialInstitution());
			preparedStatement.setInt(5,
					account.getUpdateVersionNumber() + 1);
			preparedStatement.setInt(6, account.getSignatureImageType());
			preparedStatement.setInt(7, account.getID());
			preparedStatement.setInt(8, account.getUpdateVersionNumber());
			preparedStatement.execute();

			// no row matched the stored version: the record was changed elsewhere
			if (preparedStatement.getUpdateCount() < 1) {
				throw new StaleRecordException("Account " + account.getName());
			}
			// Reached only when a row matched, so a stale save leaves the cache and the in-memory
			// version as they were.
			AccountCache.getInstance().replaceItem(account);
			account.incrementUpdateVersionNumber();
			return account;
		} catch (SQLException exception) {
			// Unlike the read methods, this path does not log the SQLException.
			throw new DataException(exception.getMessage());
		} finally {
			closeStatement(preparedStatement);
		}

	}

	private static synchronized Account insertAccount(Connection connection,
			Account account) throws DataException {
		PreparedStatement preparedStatement = null;
		try {
			// The flag value 1 is Statement.RETURN_GENERATED_KEYS, which readGeneratedKey needs.
			// updateVersionNumber is not inserted, so the column default applies and the in-memory
			// version is left as it was.
			preparedStatement = connection
					.prepareStatement(
							"INSERT INTO account (name,description,typeOfAccount,financialInstitution,signatureImageType) VALUES(?,?,?,?,?)",
							1);
			preparedStatement.setString(1, account.getName());
			preparedStatement.setString(2, account.getDescription());
			preparedStatement.setString(3, account.getTypeOfAccount());
			preparedStatement.setString(4, account.getFinancialInstitution());
			preparedStatement.setInt(5, account.getSignatureImageType());
			preparedStatement.execute();
			account.setID(readGeneratedKey(preparedStatement));

			AccountCache.getInstance().addItem(account);

			return account;
		} catch (SQLException exception) {
			throw new DataException(exception.getMessage());
		} finally {
			closeStatement(preparedStatement);
		}
	}

	public static synchronized boolean removeAccountIfUnused(
			Connection connection, Account account)
			throws DataException {
		// An account still referenced is kept and false is returned, with neither the row nor the
		// cache touched.
		if (ReferenceGuard.isAccountInUse(connection, account.getID())) {
			return false;
		}
		boolean result = deleteRow(connection, account.getID(),
				"account");
		// The cache entry is dropped whatever deleteRow reported.
		AccountCache.getInstance().removeItem(account);
		return result;
	}

	/**
	 * Deletes without the reference check that removeAccountIfUnused makes.
	 */
	public static synchronized void deleteAccount(Connection connection,
			Account account) throws DataException {
		deleteRow(connection, account.getID(), "account");
		AccountCache.getInstance().removeItem(account);
	}

	private static Account mapAccountUnprefixed(ResultSet rs) {
		return mapAccountRow(rs, false);
	}

	public static Account mapAccount(ResultSet rs) {
		return mapAccountRow(rs, true);
	}

	/**
	 * withPrefix selects the aliased names from accountColumns, for example "accountname" instead
	 * of "name". The ID read here drives saveAccount's choice between update and insert.
	 */
	private static Account mapAccountRow(ResultSet rs, boolean withPrefix) {
		String prefix = withPrefix ? "account" : "";

		Account mu = new Account();
		mu.setID(DbUtils.getIntOrMinusOne(rs, prefix + ID));
		mu.setName(DbUtils.getStringOrEmpty(rs, prefix + NAME));
		mu.setDescription(DbUtils.getStringOrEmpty(rs, prefix + DESCRIPTION));
		mu.setTypeOfAccount(DbUtils.getStringOrEmpty(rs, prefix + TYPE_OF_ACCOUNT));
		mu.setFinancialInstitution(DbUtils.getStringOrEmpty(rs, prefix + FINANCIAL_INSTITUTION));
		mu.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, prefix + "updateVersionNumber"));
		mu.setSignatureImageType(DbUtils.getIntOrMinusOne(rs, prefix + SIGNATURE_IMAGE_TYPE));
		return mu;
	}

	/**
	 * Builds a select list for joins that aliases each column with an "account" prefix, such as
	 * "account.id AS accountid", so mapAccount can read account fields beside other tables'
	 * columns.
	 */
	public static String accountColumns() {
		return "account." + ID + " AS account" + ID
				+ ", account." + NAME + " AS account" + NAME
				+ ", account." + DESCRIPTION + " AS account" + DESCRIPTION
				+ ", account." + TYPE_OF_ACCOUNT + " AS account" + TYPE_OF_ACCOUNT
				+ ", account." + FINANCIAL_INSTITUTION + " AS account" + FINANCIAL_INSTITUTION
				+ ", account.updateVersionNumber AS accountUpdateVersionNumber"
				+ ", account." + SIGNATURE_IMAGE_TYPE + " AS accountSignatureImageType";
	}

}
