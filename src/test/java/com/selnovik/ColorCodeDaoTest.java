/*
 * Creates a colorCode table in an in-memory Derby database once for the whole class and fills it
 * with five codes. The codes are inserted in mixed order, with one non-numeric code and one
 * negative code. The tests then check the order ColorCodeDao returns them in and which code's
 * colour StatusIconFactory picks for a given number of days. Every test only reads these five
 * shared rows.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.drarara.core.data.accountdata.AccountDataItem;

/**
 * Loads colour codes from a colorCode table in an in-memory Derby database and picks the colour
 * an entry gets for its lateness.
 */
public class ColorCodeDaoTest {

	/**
	 * Opened in createTable, used by insert and by every test, and closed once after all tests
	 * have run.
	 */
	private static Connection conn;

	@BeforeClass
	public static void createTable() throws Exception {
		// With create=true, Derby builds the named in-memory database if it does not exist yet.
		conn = DriverManager.getConnection("jdbc:derby:memory:colorcodes;create=true");
		try (Statement s = conn.createStatement()) {
			s.execute("CREATE TABLE colorCode(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, "
					+ "startDate VARCHAR(11), color int, editable SMALLINT, updateVersionNumber INTEGER DEFAULT 1)");
		}
		// Insertion order is NSF, 30, 0, 60, -7, so the expected 60,30,0,-7,NSF can only come from
		// sorting, not from id order.
		insert(1, "NSF", 0x111111);
		insert(2, "30", 0x303030);
		insert(3, "0", 0x000001);
		insert(4, "60", 0x606060);
		insert(5, "-7", 0x070707);
	}

	/**
	 * The bare days text goes into startDate and is what getDaysLate returns in the first test.
	 * The description gets " days" appended.
	 */
	private static void insert(int id, String daysLate, int rgb) throws Exception {
		try (PreparedStatement p = conn.prepareStatement(
				"INSERT INTO colorCode (id, description, startDate, color, editable) VALUES(?,?,?,?,?)")) {
			p.setInt(1, id);
			p.setString(2, daysLate + " days");
			p.setString(3, daysLate);
			p.setInt(4, rgb);
			p.setBoolean(5, true);
			p.execute();
		}
	}

	@AfterClass
	public static void close() throws Exception {
		conn.close();
	}

	@Test
	public void codesComeSortedLatestFirstWithNsfLast() {
		AccountDataItem[] codes = ColorCodeDao.getAllColorCodes(conn);
		String[] order = new String[codes.length];
		for (int i = 0; i < codes.length; i++)
			order[i] = codes[i].getDaysLate();
		// Numbered codes come in descending order, and the non-numeric NSF code comes after all of
		// them.
		assertEquals("60,30,0,-7,NSF", String.join(",", order));
	}

	@Test
	public void latenessTakesTheNextCodeAwayFromZero() {
		AccountDataItem[] codes = ColorCodeDao.getAllColorCodes(conn);
		// 45 lies between the 30 and 60 codes, so it takes 60, the next code further from zero.
		// Exactly 30 takes its own code's colour.
		assertEquals(new Color(0x606060), StatusIconFactory.forPositiveDays(codes, 45));
		assertEquals(new Color(0x303030), StatusIconFactory.forPositiveDays(codes, 30));
		// Beyond the last code, the last code's colour.
		assertEquals(new Color(0x606060), StatusIconFactory.forPositiveDays(codes, 90));
		// -3 lies between 0 and -7, so the next code away from zero is -7.
		assertEquals(new Color(0x070707), StatusIconFactory.forNegativeDays(codes, -3));
		assertEquals(new Color(0x000001), StatusIconFactory.forZeroDays(codes));
		assertEquals(new Color(0x111111), StatusIconFactory.forNsf(codes));
	}
}
