package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.core.data.accountdata.Category;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchemaV108Upgrade extends SchemaBuilder
{   
	private static Logger logger = LoggerFactory.getLogger(SchemaV108Upgrade.class);
	
	
	/**
	 * Writes preference id 0, so it must run after createPreferenceTable. Because id is the
	 * primary key, a second call on the same table fails.
	 */
	protected synchronized static void insertBackupOnShutdownPreference(Connection conn) throws SQLException
	{
		//turn on auto backup
		insertPreference(0, "backupOnShutdown", "true", conn);
	}
	
	/**
	 * The existence check keeps a rerun from adding a second "Late Fee" row. The new id comes from
	 * nextId on the category table.
	 */
	protected synchronized static void insertLateFeeCategory(Connection conn) throws DataException
	{
		if(CategoryDao.existsByNameLike(conn, "Late Fee"))
			return;
		
		//add late fee category
		int id = nextId(conn, "category");
		Category cat = new Category();
		cat.setID(id);
		cat.setName("Late Fee");
		cat.setDescription("Late Fee");
		cat.setType(1);
		insertCategory(conn, cat);
	}
	
	
	/**
	 * The return value is JDBC's execute result, which is false for an INSERT because no result
	 * set is produced. Callers should not read false as failure. The cache is updated only after
	 * the row is written, and an SQLException becomes a DataException that carries only the
	 * message.
	 */
	protected static boolean insertCategory(Connection conn, Category cat) throws DataException
    {
    	try {
			PreparedStatement pstmt = conn.prepareStatement("INSERT INTO category (id, name, description, type, isDeleted) VALUES(?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
			pstmt.setInt(1, cat.getID());
			pstmt.setString(2, cat.getName());
			pstmt.setString(3, cat.getDescription());
			pstmt.setInt(4, cat.getType());
			pstmt.setBoolean(5, false);
			boolean success = pstmt.execute();
			closeStatement(pstmt);
			CategoryCache.getInstance().addItem(cat);
			
			return success;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		}
    }
	
	/**
	 * Schema changes come first, so the version marker is written only after they return.
	 */
	protected synchronized static void initialize(Connection conn)
	{
		createOrUpgradeSchema(conn);
		DatabaseConnection dbConn = ServiceLocator.getInjector().getInstance(DatabaseConnection.class);
		// The marker write is reached only if createOrUpgradeSchema returns. A DataException from
		// the upgrade skips it.
		dbConn.setVersion("llmax_v108");
	}
	
	/**
	 * True when the stored version matches this upgrade's marker.
	 */
	protected synchronized static boolean hasCurrentVersion()
	{
		return hasVersion("llmax_v108");
	}
	
	  /*
	   * V108 adds the workorder and todo priority columns and the accountentry
	   * paymentDue, paymentDueDate and paymentType columns, copying amount and date
	   * into paymentDue and paymentDueDate for existing records
	   */
	  protected synchronized static void createOrUpgradeSchema(Connection conn)
	  {    	
		  try {
			  // Order matters. Columns are added before the rows that use them are updated, and
			  // each table is created before rows are inserted into it. An SQLException from the
			  // color, preference or category steps is logged and replaced by a generic
			  // DataException.
			  applyAccountEntryMigrations(conn);
			  
			  //support priority
			  addWorkorderPriorityColumn(conn);
			  initWorkorderPriority(conn);
			  addTodoPriorityColumn(conn);
			  
			  //color coding upgrade
			  createColorCodeTable(conn);
			  insertDefaultColorCodes(conn);
			  
			  //preferences
			  createPreferenceTable(conn);
			  insertBackupOnShutdownPreference(conn);
			  
			  //nsf id table
			  createNsfIdTable(conn);
			  //add late fee category
			  insertLateFeeCategory(conn);
		  } 
		  catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("Error creating or upgrading database");
		}	    	  
	  }
	  
	  
	  
	    /**
	     * Any failure becomes a DataException that keeps the original message.
	     */
	    private synchronized static void createNsfIdTable(Connection conn)
	    {
	    	try{
	    		String sql = "CREATE TABLE nsfid(id INTEGER PRIMARY KEY, link INTEGER)";
	    		executeSql(conn, sql);
	    	}catch(Exception ex) { 
	    		logger.error(ex.getMessage(), ex);
	    		throw new DataException(ex.getMessage());
	    	}	
	    }
	  
	  
	  private synchronized static void createColorCodeTable(Connection conn)
	    {	    	
	    	// color holds the packed ARGB int from Color.getRGB. startDate is text of up to 11
	    	// characters, not a date type.
	    	executeSql(conn, "CREATE TABLE colorCode(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, startDate VARCHAR(11), color int, editable SMALLINT)");
	    }
	  
	    protected synchronized static boolean applyAccountEntryMigrations(Connection conn)
	    {
	    	// The copy steps need the new columns, so the ALTERs must run first. Returns true once
	    	// all three steps return.
	    	addAccountEntryPaymentColumns(conn);
	    	copyAmountToPaymentDue(conn);
	    	copyDateToPaymentDueDate(conn);
	    	return true;
	    }
	  
	    protected synchronized static void initWorkorderPriority(Connection conn)
	    {
	    	// Sets every existing workorder to 1, matching the new column's default.
	    	executeSql(conn, "UPDATE workorder SET priority=1");	    	
	    }
	    
	    protected synchronized static void copyAmountToPaymentDue(Connection conn){
	    	// Has no WHERE clause, so every existing entry gets paymentDue equal to its amount.
	    	executeSql(conn, "UPDATE accountentry SET paymentDue=amount");	
	    }
	    
	    protected synchronized static void copyDateToPaymentDueDate(Connection conn){
	    	executeSql(conn, "UPDATE accountentry SET paymentDueDate=date");		    	
	    }
	    
	    protected synchronized static void addAccountEntryPaymentColumns(Connection conn)
	    {    	
	    	// Each new column defaults to an empty string.
	    	executeSql(conn, "ALTER TABLE accountentry ADD COLUMN paymentDue LONG VARCHAR DEFAULT ''");	    	
	    	executeSql(conn, "ALTER TABLE accountentry ADD COLUMN paymentDueDate DATE DEFAULT ''");	    	
	    	executeSql(conn, "ALTER TABLE accountentry ADD COLUMN paymentType VARCHAR(255) DEFAULT ''");    	
	    }
	    
	    protected synchronized static void addWorkorderPriorityColumn(Connection conn)
	    {    	
	    	executeSql(conn, "ALTER TABLE workorder ADD COLUMN priority INTEGER DEFAULT 1");    	
	    }
	    
	    protected synchronized static void addTodoPriorityColumn(Connection conn)
	    {    	
	    	executeSql(conn, "ALTER TABLE todo ADD COLUMN priority INTEGER DEFAULT 1");    	
	    }
	    
	    protected synchronized static void insertDefaultColorCodes(Connection conn) throws SQLException
	    {	    	
	    	// Ids are fixed at 1 to 12. The first four rows are not editable and the rest are.
	    	// startDate holds the AccountDataItem constants, "NSF", or a day count as text: "-7"
	    	// means up to seven days early and "60" means up to sixty days late.
	    	insertColorCode(1, "Earliest", AccountDataItem.EARLIEST, Color.green, false, conn);
	    	insertColorCode(2, "Latest", AccountDataItem.LATEST, Color.red, false, conn);
	    	insertColorCode(3, "NSF", "NSF", Color.GRAY, false, conn);
	    	insertColorCode(4, "On time", "0", Color.black, false, conn);
	    	insertColorCode(5, "Up to 7 days early", "-7", new Color(0xFF99FF99), true, conn);
	    	insertColorCode(6, "Up to 1 day late", "1", new Color(0xFFFFFF99), true, conn);
	    	insertColorCode(7, "Up to 2 days late", "2", new Color(0xFFFFFF33), true, conn);
	    	insertColorCode(8, "Up to 3 days late", "3", new Color(0xFFFFCC66), true, conn);
	    	insertColorCode(9, "Up to 7 days late", "7", new Color(0xFFFF9900), true, conn);
	    	insertColorCode(10, "Up to 14 days late", "14", new Color(0xFFFF00CC), true, conn);
	    	insertColorCode(11, "Up to 30 days late", "30", new Color(0xFFFF3399), true, conn);
	    	insertColorCode(12, "Up to 60 days late", "60", new Color(0xFFFF3333), true, conn);
	    	
	    }
	    
	    private static void insertColorCode(int id, String desc, String startDate, 
	    		Color color, boolean editable, Connection conn) throws SQLException
	    {
	    		// The statement is closed in finally even when execute throws.
	    		PreparedStatement pstmt = conn.prepareStatement("INSERT INTO colorCode (id, description, startDate, color, editable) VALUES(?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
	    		try {
	    		pstmt.setInt(1, id);
	    		pstmt.setString(2, desc);
	    		pstmt.setString(3, startDate);
	    		pstmt.setInt(4, color.getRGB());
	    		pstmt.setBoolean(5, editable);
			    pstmt.execute();
	    		} finally {
	    		pstmt.close();
	    		}
	    }
	    
	    protected synchronized static void insertPreference(int id, String name, String value, Connection conn) throws SQLException
	    {
	    		// With no column list, the values must follow the table's column order of id,
	    		// name, value.
	    		PreparedStatement pstmt = conn.prepareStatement("INSERT INTO preference VALUES(?, ?, ?)");
	    		try {
	    		pstmt.setInt(1, id);
	    		pstmt.setString(2, name);
	    		pstmt.setString(3, value);
			    pstmt.execute();
	    		} finally {
	    		pstmt.close();
	    		}
	    }
	    
	    
	    protected synchronized static void createPreferenceTable(Connection conn)
	    {	    	
	    	// Must exist before insertBackupOnShutdownPreference writes its row.
	    	executeSql(conn, "CREATE TABLE preference(id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(255), value LONG VARCHAR)");	    	
	    }
	  

}
