/*
 * Each query path turns mainContacts rows into Payee objects through readContact. Reads build SQL
 * text, while insert, update and delete use prepared statements. saveContact picks among skipping,
 * updateContact and insertContact from the contact's status and ID. An update applies only when
 * the stored updateVersionNumber still equals the object's, and otherwise raises
 * StaleRecordException. The PayeeCache singleton is changed only after the database statement has
 * run, so a failed write leaves the cache as it was. All write methods are synchronized on the
 * class, so two saves through this class never run at once.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes mainContacts, and keeps PayeeCache in step on every insert, update and delete.
 */
public class ContactDao2 extends AbstractDao {
    /**
     * Only the read methods log SQL errors; updateContact, insertContact and deleteContact wrap
     * them in DataException without logging.
     */
    private static Logger logger = LoggerFactory.getLogger(ContactDao2.class);
    /**
     * These constants name the columns in the insert and update statements; readContact reads the
     * same columns by literal names, so a rename must change both places.
     */
    public static final String MAIN_CONTACTS_TABLE = "mainContacts";
    public static final String FIRST_NAME = "firstname";
    public static final String LAST_NAME = "lastname";
    public static final String COMPANY = "company";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String CELL_PHONE_NUMBER = "cellPhoneNumber";
    public static final String WORK_PHONE_NUMBER = "workPhoneNumber";
    public static final String OTHER_PHONE_NUMBER = "otherPhoneNumber";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String ZIP = "zip";
    public static final String COUNTRY = "country";
    public static final String EMAIL = "email";
    public static final String WEBSITE = "website";
    public static final String TYPE = "type";
    public static final String NOTES = "notes";
    
    // CONTACTS
    public static Payee[] getAllContactsArray(Connection con) {
        // The array keeps the name order that queryContacts sorted into; an empty table gives a
        // zero-length array.
        Vector<Payee> allContacts = getAllContacts(con);
        return allContacts.toArray(new Payee[allContacts.size()]);
    }
    
    /**
     * "All" returns every contact; any other value must match the type exactly. A null type
     * becomes the text "null" through String.valueOf.
     */
    public static Vector<Payee> getContactsByType(Connection con, String type) {
        // equals is called on the literal, so a null type does not throw here and falls through to
        // the WHERE branch.
        if("All".equals(type))
            return getAllContacts(con);
        else
            // quotes in the type are doubled so they stay inside the SQL literal
            return queryContacts(con, " WHERE type='" + String.valueOf(type).replace("'", "''") + "'");
    }

    @SneakyThrows
    public static Vector<String> getContactTypes(Connection con) {
        Vector<String> types = new Vector<String>();
        ResultSet rs = null;
        Statement stmt = null;
        
        try {
            stmt = con.createStatement();
            // DISTINCT compares the raw values, so types that differ only in surrounding spaces
            // come back as separate rows, and after trimming the list can hold the same text
            // twice.
            rs = stmt.executeQuery("SELECT DISTINCT type FROM mainContacts ORDER BY type ASC");

            while(rs.next()) {
                String type = DbUtils.getStringOrEmpty(rs, "type");
                // Types that are empty once trimmed are skipped, so the list holds only real type
                // names, in the query's ascending order.
                if(TextUtils.isNullOrBlank(type.trim()))
                    continue;
                
                types.add(type.trim());
            }
        } catch(SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        } 
        
        return types;
    }
    
    public static Vector<Payee> getAllContacts(Connection con) {
        return queryContacts(con, "");
    }
    
    @SneakyThrows
    public static Vector<Payee> queryContacts(Connection con, String whereClause) {
// The where clause is appended right after the table name, so it must begin with a space;
// getContactsByType passes text like " WHERE type='Rent'", and an empty string selects every row.
Vector<Payee> contacts = new Vector<Payee>();
        ResultSet rs = null;
        Statement stmt = null;
        
        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery("SELECT * FROM " + MAIN_CONTACTS_TABLE + whereClause);
            
            while(rs.next()) {
                Payee contact = readContact(rs);
                contacts.add(contact);
            }
            
            // Contacts are always returned in ContactNameComparator order, whatever order the
            // query gives.
            Collections.sort(contacts, new ContactNameComparator());
            
        } catch(SQLException e) {
            logger.error(e.getMessage(), e);
            // Callers get only this fixed text; the SQL message goes to the log on the line above.
            throw new DataException("Error loading contacts's from the database");
        } finally {
            closeResultAndStatement(rs, stmt);
        } 
        
        return contacts;
    }

   /**
    * A contact with status 0 and a dataStatus other than 1 is returned without writing. An ID
    * above -1 means update, otherwise insert.
    */
   public static synchronized Payee saveContact(Connection con, Payee contact) throws DataException {
        // A contact with dataStatus 1 and an ID above -1 goes to updateContact, which writes the
        // row; nothing in this method deletes.
        if(contact.getStatus() == 0 &&
                contact.getDataStatus() != 1)
            return contact;
        else if(contact.getID() > -1)
            return updateContact(con, contact);
        else
            return insertContact(con, contact);
    }
    
    /**
     * Same optimistic locking as for checks: the stored version must equal the object's version,
     * and the version is raised by one.
     */
    private static synchronized Payee updateContact(Connection con, Payee contact) throws DataException {
        PreparedStatement ps = null;
       
         try {
            ps = con.prepareStatement("UPDATE "
                    + MAIN_CONTACTS_TABLE + " SET "
                    + FIRST_NAME + "=?, "
                    + LAST_NAME + "=?, "
                    + COMPANY + "=?, "
                    + PHONE_NUMBER + "=?, "
                    + CELL_PHONE_NUMBER + "=?, "
                    + WORK_PHONE_NUMBER + "=?, "
                    + OTHER_PHONE_NUMBER + "=?, "
                    + ADDRESS + "=?, "
                    + CITY + "=?, "
                    + STATE + "=?, "
                    + ZIP + "=?, "
                    + COUNTRY + "=?, "
                    + EMAIL + "=?, "
                    + WEBSITE + "=?, "
                    + TYPE + "=?, "
                    + NOTES + "=?, "
                    + "updateVersionNumber=?  WHERE "
                    + "id=? AND "
                    + "updateVersionNumber=?");

             ps.setString(1, contact.getFirstName());
             ps.setString(2, contact.getLastName());
             ps.setString(3, contact.getCompany());
             ps.setString(4, contact.getPhoneNumber());
             ps.setString(5, contact.getCellPhoneNumber());
             ps.setString(6, contact.getWorkPhoneNumber());
             ps.setString(7, contact.getOtherPhoneNumber());
             ps.setString(8, contact.getAddress());
             ps.setString(9, contact.getCity());
             ps.setString(10, contact.getState());
             ps.setString(11, contact.getZip());
             ps.setString(12, contact.getCountry());
             ps.setString(13, contact.getEmail());
             ps.setString(14, contact.getWebsite());
             ps.setString(15, contact.getType());
             ps.setString(16, contact.getNotes());
             // For a contact read at version 3, parameter 17 is 4 and parameter 19 is 3, so the
             // row is written only if its stored version is still 3, and it is then stored as 4.
             ps.setInt(17, contact.getUpdateVersionNumber() + 1);
             ps.setInt(18, contact.getID());
             ps.setInt(19, contact.getUpdateVersionNumber());

            ps.execute();
            // An update count of 0 means no row had this ID with this version; the exception
            // leaves the object's version and the cache unchanged.
            if (ps.getUpdateCount() < 1) {
                throw new StaleRecordException("Contact " + contact.getName());
            }
            contact.incrementUpdateVersionNumber();
            // The cache is replaced after the version bump, so the cached contact carries the new
            // version.
            PayeeCache.getInstance().replaceItem(contact);
            return contact;
        } catch(SQLException e) {
            // The throw happens before any cache call, so a failed update never reaches
            // PayeeCache.
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }
    
    private static synchronized Payee insertContact(Connection con, Payee contact) throws DataException {
        PreparedStatement ps = null;
         
        try {
            // updateVersionNumber is not in the column list, so the stored starting version is
            // decided by the database, and the object keeps whatever version it already had.
            ps = con.prepareStatement("INSERT INTO "
                    + MAIN_CONTACTS_TABLE
                    + " (" + FIRST_NAME
                    + "," + LAST_NAME
                    + "," + COMPANY
                    + "," + PHONE_NUMBER
                    + "," + CELL_PHONE_NUMBER
                    + "," + WORK_PHONE_NUMBER
                    + "," + OTHER_PHONE_NUMBER
                    + "," + ADDRESS
                    + "," + CITY
                    + "," + STATE
                    + "," + ZIP
                    + "," + COUNTRY
                    + "," + EMAIL
                    + "," + WEBSITE
                    + "," + TYPE
                    + "," + NOTES
                    + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    Statement.RETURN_GENERATED_KEYS);

            ps.setString(1, contact.getFirstName());
            ps.setString(2, contact.getLastName());
            ps.setString(3, contact.getCompany());
            ps.setString(4, contact.getPhoneNumber());
            ps.setString(5, contact.getCellPhoneNumber());
            ps.setString(6, contact.getWorkPhoneNumber());
            ps.setString(7, contact.getOtherPhoneNumber());
            ps.setString(8, contact.getAddress());
            ps.setString(9, contact.getCity());
            ps.setString(10, contact.getState());
            ps.setString(11, contact.getZip());
            ps.setString(12, contact.getCountry());
            ps.setString(13, contact.getEmail());
            ps.setString(14, contact.getWebsite());
            ps.setString(15, contact.getType());
            ps.setString(16, contact.getNotes());
            
            ps.execute();
            
            // The ID is set before the contact is cached, so the cache entry has its stored ID.
            contact.setID(readGeneratedKey(ps));
            PayeeCache.getInstance().addItem(contact);
            return contact;
        } catch(SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
                            
    }
    
    /**
     * Returns what PreparedStatement.execute reports, which is true only when the statement yields
     * a result set; a DELETE yields an update count. The cache entry is removed even if no row
     * matched.
     */
    public static synchronized boolean deleteContact(Connection con, Payee contact) throws DataException {
        PreparedStatement ps = null;
        
        try {
            // The delete matches on ID alone with no version check, so a contact changed by
            // someone else since it was read is still removed.
            ps = con.prepareStatement("DELETE FROM " + MAIN_CONTACTS_TABLE + " WHERE id=?");
            ps.setInt(1, contact.getID());
            boolean deleted = ps.execute();
            PayeeCache.getInstance().removeItem(contact);
            return deleted;
        } catch(SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }
    
    @SneakyThrows
    public static Payee getContact(Connection con, int id) {
        ResultSet rs = null;
        Statement stmt = null;

        try {
            stmt = con.createStatement();
            // The int ID goes straight into the SQL. If no row matches, NotFoundException is
            // thrown.
            rs = stmt.executeQuery("SELECT * FROM " + MAIN_CONTACTS_TABLE + " WHERE id=" +id);

            if(rs.next()) {
                return readContact(rs);
            } else {
                // NotFoundException is not an SQLException, so it passes the catch below unwrapped
                // and unlogged; the finally block still closes the result set and statement.
                throw new NotFoundException("Contact");
            }
        } catch(SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }          
    }
    
    /**
     * rs.getString yields null for a SQL NULL, so text fields here can be null rather than empty.
     */
    private static Payee readContact(ResultSet rs) throws SQLException {
        Payee contact = new Payee();
        
        contact.setID(rs.getInt("id"));
        contact.setFirstName(rs.getString("firstname"));
        contact.setLastName(rs.getString("lastname"));
        contact.setCompany(rs.getString("company"));
        contact.setPhoneNumber(rs.getString("phoneNumber"));
        contact.setCellPhoneNumber(rs.getString("cellPhoneNumber"));
        contact.setWorkPhoneNumber(rs.getString("workPhoneNumber"));
        contact.setOtherPhoneNumber(rs.getString("otherPhoneNumber"));
        contact.setAddress(rs.getString("address"));
        contact.setCity(rs.getString("city"));
        contact.setState(rs.getString("state"));
        contact.setZip(rs.getString("zip"));
        contact.setCountry(rs.getString("country"));
        contact.setEmail(rs.getString("email"));
        contact.setWebsite(rs.getString("website"));
        contact.setType(rs.getString("type"));
        contact.setNotes(rs.getString("notes"));
        // A NULL version reads as 0 here. A later update then compares the stored NULL with 0,
        // which SQL never counts as equal, so that save ends in StaleRecordException.
        contact.setUpdateVersionNumber(rs.getInt("updateVersionNumber"));
        return contact;
    }
}
