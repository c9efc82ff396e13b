/*
 * Loads and stores an automation's settings as one JSON column of the automations table, guarded
 * by an optimistic version number. findById selects the row by id and hands it to
 * fillFromResultSet, which either applies default settings when the column is blank or parses the
 * JSON into a new object, then copies the stored version. save writes nothing for some status
 * combinations. Otherwise update writes the JSON only if the stored version still equals the
 * object's version, so an object should come from findById before it is saved.
 */
package com.selnovik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarara.core.data.automation.Automation;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutomationDao extends AbstractDao {
	private static Logger logger = LoggerFactory.getLogger(AutomationDao.class);

	public static final String idColumn = "id";
	public static final String settingsColumn = "settings";

	/**
	 * One Gson instance, configured by GsonDateConfig, both writes and reads the settings JSON, so
	 * both directions use the same settings.
	 */
	private static Gson gson = GsonDateConfig.withLocalDateAdapter(new GsonBuilder()).create();

	@SneakyThrows
	public static Automation findById(Connection connection, Automation automation) {
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = connection.createStatement();

			String sql = "SELECT * FROM automations WHERE " + idColumn + "="
					+ automation.getAutomationID();
			rs = stmt.executeQuery(sql);
			if (!rs.next()) {
				throw new DataException("Automation " + automation.getAutomationID() + " not found");
			}
			// The result may not be the object passed in, because parsed JSON produces a new
			// instance, so callers must use the return value.
			return fillFromResultSet(rs, automation);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

	public static synchronized Automation save(Connection connection, Automation automation) {
		// Example: status 0 with dataStatus 0 returns the object untouched and runs no SQL;
		// dataStatus 1 always reaches update.
		if (automation.getStatus() == 0 && automation.getDataStatus() != 1) {
			return automation;
		}

		return update(connection, automation);
	}

	@SneakyThrows
	private static synchronized Automation update(Connection connection, Automation automation) {
		PreparedStatement ps = null;
		try {
			String sql = "UPDATE automations SET "
							+ settingsColumn + "=?, "
							+ "updateVersionNumber=?  WHERE "
							+ idColumn + "=? AND updateVersionNumber=?";
			ps = connection.prepareStatement(sql);
			// The whole object is serialized, so every field Gson handles ends up in the settings
			// column.
			ps.setString(1, gson.toJson(automation));
			// Example: an object at version 5 sets the row to 6 only where the row is still at 5;
			// if another writer already moved it to 6, no row matches.
			ps.setInt (2, automation.getUpdateVersionNumber() + 1);
			ps.setInt (3, automation.getAutomationID());
			ps.setInt (4, automation.getUpdateVersionNumber());
			ps.execute();
			// Zero updated rows means a missing id or a version mismatch, and both are reported as
			// stale.
			if (ps.getUpdateCount() < 1) {
				String errMsg = "Automation " + automation.getName();
				throw new StaleRecordException(errMsg);
			}
			// Keeps the in-memory version equal to the row's new version so a second save from the
			// same object still matches.
			automation.incrementUpdateVersionNumber();
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(ps);
		}

		return automation;
	}

	private static Automation fillFromResultSet(ResultSet rs, Automation automation) {

		String json = DbUtils.getStringOrEmpty(rs, settingsColumn);
		if (TextUtils.isNullOrBlank(json)) {
			automation.setDefatultSettings();
		} else {
			// Gson builds a fresh instance of the runtime class, so subclasses survive but the
			// caller's object is replaced, not filled.
			automation = gson.fromJson(json, automation.getClass());
		}

		// The version is read from its own column, not from the JSON, so the database copy always
		// wins.
		automation.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "updateVersionNumber"));
		return automation;
	}

}
