package com.selnovik;

import com.drarara.core.data.User;

import java.sql.Connection;
import java.util.Vector;

/**
 * The desktop's users (LedgerStore) over UserDao on the embedded database, for the login screen
 * and the user management; each call takes a connection and closes it afterwards.
 */
public class UserAccountFacade implements LedgerStore {

	/**
	 * Login: the active user with this username and password, or null.
	 */
	@Override
	public User getEntryByKey(String username, String password) {
		Connection con = ConnectionManager.getConnection();
		try {
			User user = UserDao.findActiveUser(con, username, password);
			// The user who logs in gets the preferences saved in earlier sessions.
			if (user != null) {
				user.setPreferences(UserPreferenceDao.findByUser(con, user.getID()));
			}
			return user;
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public boolean isValidActiveLogin(String username, String password) {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.isValidActiveLogin(con, username, password);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public boolean matchesEntry(String username, String password) {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.checkCredentials(con, username, password);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public User addEntry(User user) {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.save(con, (User) user);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public User getEntry(int id) {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.findUserById(con, id);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	/**
	 * The users with the given status and type; the third argument is not used by a local store.
	 */
	@Override
	public Vector<User> getEntries(int status, int type, int unused) {
		Connection con = ConnectionManager.getConnection();
		try {
			return new Vector<User>(UserDao.listUsers(con, status, type));
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public void deleteEntry(int id) {
		Connection con = ConnectionManager.getConnection();
		try {
			UserDao.deleteUser(con, id);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	/**
	 * Removes the user with this id, as the server's user handler does for this call.
	 */
	@Override
	public void setLedgerId(int id) {
		deleteEntry(id);
	}

	/**
	 * Logs the current user out of this session.
	 */
	@Override
	public void clearLedger() {
		SessionStore.getInstance().put("User", null);
	}

	@Override
	public int[] getEntryIds(int type) {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.findUserIdsByType(con, type);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public Vector<String> getNames() {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.getActiveUserEmails(con);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public int getCount() {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.countActiveUsers(con);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public boolean isEmpty() {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.countUsers(con) == 0;
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	@Override
	public User getCurrentEntry() {
		Connection con = ConnectionManager.getConnection();
		try {
			return UserDao.getSingleUser(con);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}
}
