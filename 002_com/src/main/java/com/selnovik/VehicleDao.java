/*
 * Persists Vehicle records in the vehicle table. Based on each vehicle's ID and two status flags,
 * save skips it, inserts it, updates it with an optimistic version check, or deletes it; saveAll
 * applies save to each element of an array. Read methods turn rows into Vehicle objects with
 * mapRow, and readVehicles sorts them with VehicleComparator before returning an array. Database
 * failures surface as DataAccessException, and lost version races as StaleDataException.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleDao extends AbstractDao
{
   private static Logger log = LoggerFactory.getLogger(VehicleDao.class);
   
   private static final String ID_COLUMN = "id";
   private static final String MAKE_COLUMN = "make";
   private static final String MODEL_COLUMN = "model";
   private static final String KYEAR_COLUMN = "kyear";
   private static final String COLOR_COLUMN = "color";
   private static final String LICENSE_COLUMN = "license";
   private static final String COMMENT_COLUMN = "comment";
   private static final String TENANT_ID_COLUMN = "tenantID";

   /**
    * Finds all vehicles.
    */
   public static Vehicle[] findAll(Connection conn) throws DataAccessException
   {
      ResultSet rs = null;
      
      try
      {
         rs = selectAll(conn, "vehicle");
         
         return readVehicles(rs);
         
      } 
      finally
      {
         closeResultSet(rs);
      }
   }

   /**
    * Consumes all remaining rows and then sorts them, so callers get VehicleComparator order
    * rather than query order. An empty result gives a zero-length array. The result set is left
    * open for the caller to close.
    */
   private static Vehicle[] readVehicles(ResultSet rs)
   {
      Vector<Vehicle> v = new Vector<>();
      
      try
      {
         while(rs.next())
         {
            v.add(mapRow(rs));
         }
         
         Collections.sort(v,new VehicleComparator());
         return v.toArray(new Vehicle[v.size()]);
      } 
      catch(SQLException sqle) 
      {
         log.error(sqle.getMessage(),sqle);
         throw new DataAccessException("Error loading vehicles from the database");
      }
   }

   /**
    * The join against tenant means vehicles are returned only if a tenant row with this id exists.
    * If none exists, the cross product is empty even when vehicle rows carry that tenantID.
    */
   public synchronized static Vehicle[] findByTenant(Connection conn, int tenantID) throws DataAccessException
   {
      Statement stmt = null;
      ResultSet rs = null;
      
      try
      {
         stmt = conn.createStatement();
         rs = stmt.executeQuery("SELECT vehicle.* FROM vehicle, tenant WHERE vehicle.tenantID="+tenantID+" AND tenant.id="+tenantID);
         
         return readVehicles(rs);
         
      }
      catch(SQLException e) 
      {
         throw new DataAccessException(e.getMessage());
      } 
      finally
      {
         closeResources(rs, stmt);
      }
   }

   /**
    * Vehicles are saved in array order, each under save's rules; an exception from one vehicle
    * stops the loop, so later vehicles are not saved.
    */
   public synchronized static void saveAll(Connection conn, Vehicle[] vehicles) throws DataAccessException 
   {
      for(int i=0; i<vehicles.length; i++)
      {
         VehicleDao.save(conn, vehicles[i]);   
      }
   }

   /**
    * Decision table: status 0 with dataStatus other than 1 is skipped; otherwise an ID above -1
    * goes to update and anything else to insert. Examples: ID 7 with dataStatus 1 goes to update
    * and is deleted; ID -1 with dataStatus 1 reaches insert and writes nothing; status 0 with
    * dataStatus 1 is not skipped.
    */
   public synchronized static void save(Connection conn, Vehicle vehicle) throws DataAccessException
   {
      if(vehicle.getStatus() == 0 && vehicle.getDataStatus() != 1)
      {
         return;
      }
      if(vehicle.getID() > -1) 
      {
         VehicleDao.update(conn, vehicle);
      } 
      else 
      {
         VehicleDao.insert(conn, vehicle);
      }
   }

   private synchronized static void update(Connection conn, Vehicle vehicle) throws DataAccessException 
   {
      // dataStatus 1 turns the update into a delete of the stored row, and no version check is
      // made on this path.
      if(vehicle.getDataStatus() == 1)
      {
         VehicleDao.deleteById(conn, vehicle.getID());
         return;
      }
      
      PreparedStatement stmt = null;
      
      try
      {
         // The row matches only while its stored version equals the vehicle's, and the same
         // statement writes that version plus one. Example: a vehicle at version 5 writes version
         // 6 only where the row still holds 5.
         stmt = conn.prepareStatement("UPDATE vehicle SET make=?, model=?, kyear=?, color=?, license=?, comment=?, tenantID=?, updateVersionNumber=?  WHERE id=? AND updateVersionNumber=?");
         
         stmt.setString(1, vehicle.getMake());
         stmt.setString(2, vehicle.getModel());
         stmt.setString(3, vehicle.getKyear());
         stmt.setString(4, vehicle.getColor());
         stmt.setString(5, vehicle.getLicense());
         stmt.setString(6, vehicle.getComment());
         stmt.setInt(7, vehicle.getTenantId());
         stmt.setInt(8,vehicle.getUpdateVersionNumber() + 1);
         stmt.setInt(9, vehicle.getID());
         stmt.setInt(10, vehicle.getUpdateVersionNumber());
   
         stmt.execute();
   
         // Zero affected rows means either no row with this ID exists or the version has moved on;
         // both cases are reported as stale.
         if(stmt.getUpdateCount() < 1)
         {
            throw new StaleDataException("Vehicle "+vehicle.getMake()+" "+vehicle.getModel());
         }
         
         // Keeps the in-memory version equal to the stored one, so the next save of this object
         // passes the check.
         vehicle.incrementUpdateVersionNumber();
      }
      catch(SQLException e) 
      {
         throw new DataAccessException(e.getMessage());
      } 
      finally
      {
         closeStatement(stmt);
      }
   }

   private synchronized static void insert(Connection conn, Vehicle vehicle) throws DataAccessException 
   {
      // A vehicle marked with dataStatus 1 that has never been stored has no row to remove, so
      // nothing is written.
      if(vehicle.getDataStatus() == 1)
      {
         return;
      }
      
      PreparedStatement stmt = null;
      
      try
      {
         stmt = conn.prepareStatement("INSERT INTO vehicle (make, model, kyear, color, license, comment, tenantID) VALUES(?,?,?,?,?,?,?)", 
                                      Statement.RETURN_GENERATED_KEYS);
         
         stmt.setString(1, vehicle.getMake());
         stmt.setString(2, vehicle.getModel());
         stmt.setString(3, vehicle.getKyear());
         stmt.setString(4, vehicle.getColor());
         stmt.setString(5, vehicle.getLicense());
         stmt.setString(6, vehicle.getComment());
         stmt.setInt(7, vehicle.getTenantId());
   
         stmt.execute();
         // Writing the new key back means later saves of the same object take the update path in
         // save.
         vehicle.setID(AbstractDao.getGeneratedKey(stmt));
      }
      catch(SQLException e) 
      {
         throw new DataAccessException(e.getMessage());
      } 
      finally
      {
         closeStatement(stmt);
      }
   }
   
   /**
    * Returns null when no row has this id; otherwise maps the single matched row.
    */
   public static Vehicle findById(Connection conn, int id)
   {
      ResultSet rs = null;
      Statement stmt = null;
      
      try
      {
         stmt = conn.createStatement();
         rs = stmt.executeQuery("SELECT * FROM vehicle WHERE id="+id);
         
         if(!rs.next())
         {
            return null;
         }
         return mapRow(rs);
      }
      catch(SQLException e) 
      {
         log.error(e.getMessage(),e);
         throw new DataAccessException(e.getMessage());
      } 
      finally
      {
         closeResources(rs, stmt);
      }
   }

   public static synchronized void deleteById(Connection conn, int id)
   {
      deleteRowById(conn, id, "vehicle");
   }

   /**
    * Collects the tenant's vehicles through findByTenant and then deletes them one at a time. A
    * failure partway through leaves the earlier deletions in place, and vehicles whose tenantID
    * has no tenant row are not found.
    */
   public static synchronized void deleteByTenant(Connection conn, int tenantID) throws DataAccessException
   {
      Vehicle[] vehicles = findByTenant(conn, tenantID);
      
      for(int i=0; i<vehicles.length; i++)
      {
         deleteById(conn, vehicles[i].getID());
      }
   }
   
   /**
    * tenantID is read with getInt, which returns 0 for SQL NULL.
    */
   private static Vehicle mapRow(ResultSet rs) throws SQLException
   {
      Vehicle v = new Vehicle();
      v.setID(rs.getInt(ID_COLUMN));
      v.setMake(ResultSetHelper.readString(rs, MAKE_COLUMN));
      v.setModel(ResultSetHelper.readString(rs, MODEL_COLUMN));
      v.setKyear(ResultSetHelper.readString(rs, KYEAR_COLUMN));
      v.setColor(ResultSetHelper.readString(rs, COLOR_COLUMN));
      v.setLicense(ResultSetHelper.readString(rs, LICENSE_COLUMN));
      v.setTenantId(rs.getInt(TENANT_ID_COLUMN));
      v.setComment(ResultSetHelper.readString(rs, COMMENT_COLUMN));
      v.setUpdateVersionNumber(ResultSetHelper.readInt(rs, "updateVersionNumber"));
      
      return v;
   }

}
