/*
 * Stores per-user name/value preferences as Batch objects in the llmaxUserPreference table. save
 * looks for an existing row with the same user and name. If one exists it updates that row under
 * an optimistic version check; otherwise it inserts a new row and copies the generated key back
 * into the Batch. findAllByUser returns a user's rows keyed by name, and deleteByUser removes them
 * all. Rows are turned into Batch objects by mapRow, and SQLException is rethrown as
 * DataAccessException after the base-class helpers close the statement and result set.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserPreferenceDao extends BasePreferenceDao
{
   private static Logger log = LoggerFactory.getLogger(UserPreferenceDao.class);

   /**
    * Column labels match the aliases in the SELECT statements and are read by mapRow; the version
    * column label is written inline in mapRow instead.
    */
   private static final String ID_COLUMN = "id";
   private static final String NAME_COLUMN = "name";
   private static final String VALUE_COLUMN = "value";
   private static final String USER_ID_COLUMN = "userID";

   /**
    * Returns an empty map when the user has no rows. Because the key is the preference name, a
    * later row with the same name replaces an earlier one in the map.
    */
   public static HashMap<String,Batch> findAllByUser(Connection conn, int userID)
   {
      ResultSet rs = null;
      PreparedStatement stmt = null;
      HashMap<String,Batch> map = new HashMap<>();
      
      try
      { 
         // The LEFT JOIN adds no selected columns; rows are filtered by the preference table's own
         // userID.
         stmt = conn.prepareStatement(
            "SELECT llmaxUserPreference.id AS id, "
          +"llmaxUserPreference.name AS name, "
          +"llmaxUserPreference.value AS value, "
          +"llmaxUserPreference.updateVersionNumber AS updateVersionNumber "
          +"FROM llmaxUserPreference LEFT JOIN "
    +"llmaxUSER ON llmaxUserPreference.userID=llmaxUser.ID "
    +"WHERE llmaxUserPreference.userID=?");
         stmt.setInt(1, userID);
         rs = stmt.executeQuery();
         
         Batch batch;
         while(rs.next())
         {
            batch = mapRow(rs);
            map.put(batch.getName(), batch);
         }
            
         // The finally block still runs after this return, so the result set and statement are
         // closed once the map has been built.
         return map;
      } 
      catch(SQLException sqle)
      {
         log.error(sqle.getMessage(),sqle);
         throw new DataAccessException(sqle.getMessage());
      } 
      finally
      { 
         closeResources(rs, stmt);
      }
   }

   /**
    * Removes every preference row for the user; a user with no rows is not an error.
    */
   public synchronized static void deleteByUser(Connection conn, int userID)
   {
      PreparedStatement stmt = null;
      
      try
      {
         stmt = conn.prepareStatement("DELETE FROM llmaxUserPreference WHERE userID=?");
         stmt.setInt(1, userID);
         stmt.execute();
      } 
      catch(SQLException sqle)
      {
         throw new DataAccessException(sqle.getMessage());
      } 
      finally
      {
         closeStatement(stmt);
      }
   }

   /**
    * The update uses the stored row's ID but compares against p's own updateVersionNumber. The
    * caller's Batch must therefore carry the version it last read, or update reports it as stale.
    */
   public synchronized static Batch save(Connection conn, int userID, Batch p) throws DataAccessException 
   {
      Batch existing = findByName(conn, userID, p.getName());
      
      if(existing != null)
      {
         return update(conn, existing.getID(), p);
      }
      else 
      {
         return insert(conn, userID, p);
      }
   }

   /**
    * Returns the first row that matches both name and user, or null when none matches.
    */
   private synchronized static Batch findByName(Connection conn, int userID, String name)
   {
      ResultSet rs = null;
      PreparedStatement stmt = null;
      
      try
      {
         stmt = conn.prepareStatement(
            "SELECT llmaxUserPreference.id AS id, "
          +"llmaxUserPreference.name AS name, "
          +"llmaxUserPreference.value AS value, "
          +"llmaxUserPreference.updateVersionNumber AS updateVersionNumber "
          +"FROM llmaxUserPreference LEFT JOIN "
          +"llmaxUSER ON llmaxUserPreference.userID=llmaxUser.ID "
          +"WHERE llmaxUserPreference.name=? "
          +"AND llmaxUserPreference.userID=?");
         stmt.setString(1, name);
         stmt.setInt(2,userID);
         rs = stmt.executeQuery();
         
         if(rs.next())
         {
            return mapRow(rs);
         }
         
         return null;
      } 
      catch(SQLException sqle)
      {
         log.error(sqle.getMessage(),sqle);
         throw new DataAccessException(sqle.getMessage());
      } 
      finally
      {
         closeResources(rs, stmt);
      }
   }

   /**
    * Optimistic locking: a single statement checks the stored version and raises it by one.
    * Example: if p holds version 3, the row is set to version 4 only where it is still 3. If
    * another writer already moved it to 4, no row matches and StaleDataException is thrown.
    */
   private synchronized static Batch update(Connection conn, int id, Batch p) 
   {
      PreparedStatement stmt = null;
      
      try
      {
         stmt = conn.prepareStatement("UPDATE llmaxUserPreference SET name=?, value=?, updateVersionNumber=?  WHERE id=? AND updateVersionNumber=?");
         
         stmt.setString(1, p.getName());
         stmt.setString(2, p.getValue());
         stmt.setInt(3,p.getUpdateVersionNumber() + 1);
         stmt.setInt(4, id);
         stmt.setInt(5, p.getUpdateVersionNumber());
         
         stmt.execute();
         
         // The ID is assigned before the stale check, so p carries the row ID even when the
         // exception below is thrown.
         p.setID(id);
         
         if(stmt.getUpdateCount() < 1)
         {
            throw new StaleDataException("Preference "+p.getName());
         }
         // The in-memory version advances only after a successful write, which keeps p in step
         // with the row so it can be saved again.
         p.incrementUpdateVersionNumber();

         return p;
      } 
      catch(SQLException sqle)
      {
         log.error(sqle.getMessage(),sqle);
         throw new DataAccessException(sqle.getMessage());
      } 
      finally
      {
         closeStatement(stmt);
      }
   }

   /**
    * The INSERT does not set updateVersionNumber, so the new row's version is left to the database
    * and p's in-memory version is not changed here.
    */
   private synchronized static Batch insert(Connection conn, int userID, Batch p) throws DataAccessException 
   {
      PreparedStatement stmt = null;
      
      try
      {
         stmt = conn.prepareStatement("INSERT INTO llmaxUserPreference (name,value,userID) VALUES(?,?,?)", 
                                      Statement.RETURN_GENERATED_KEYS);

         stmt.setString(1, p.getName());
         stmt.setString(2, p.getValue());
         stmt.setInt(3, userID);

         stmt.execute();
         // getGeneratedKey reads the key that is available because the statement was prepared with
         // RETURN_GENERATED_KEYS.
         p.setID(getGeneratedKey(stmt));
         
         return p;
      }
      catch(SQLException sqle) 
      {
         throw new DataAccessException(sqle.getMessage());
      } 
      finally
      {
         closeStatement(stmt);
      }
   }
   
   /**
    * Reads the column labels given by the SELECT aliases; rs must already be positioned on a row.
    */
   private static Batch mapRow(ResultSet rs) throws SQLException
   {
      Batch p = new Batch();
      p.setID(rs.getInt(ID_COLUMN));
      p.setName(ResultSetHelper.readString(rs, NAME_COLUMN));
      p.setValue(ResultSetHelper.readString(rs, VALUE_COLUMN));
      p.setUpdateVersionNumber(ResultSetHelper.readInt(rs, "updateVersionNumber"));
      
      return p;
   }

}
