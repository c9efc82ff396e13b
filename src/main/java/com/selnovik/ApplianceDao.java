/*
 * Reads and writes rows of the appliance table through JDBC, turning each row into an Appliance
 * with fromResultSet and using the AbstractDao helpers to query, read generated keys and close
 * resources. Lists are sorted in memory with ApplianceOrderComparator. save chooses the path from
 * the object's ID and status flags: update for stored rows, insert for new ones. A data status of
 * 1 means a pending delete, which update turns into deleteById and insert skips. Updates use
 * optimistic locking on updateVersionNumber, and an SQLException is rethrown as a DataException.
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

import com.drarara.core.data.Appliance;

import lombok.SneakyThrows;

public class ApplianceDao extends AbstractDao {

    private static Logger logger = LoggerFactory.getLogger(ApplianceDao.class);
    /**
     * Column names read by fromResultSet; the updateVersionNumber column is named inline there and
     * in update.
     */
    public static final String ID_COLUMN2 = "id";
    public static final String TYPE_COLUMN = "type";
    public static final String MAKE_COLUMN = "make";
    public static final String MODEL_COLUMN = "model";
    public static final String KYEAR_COLUMN = "kyear";
    public static final String COST_COLUMN = "cost";
    public static final String COMMENTS_COLUMN = "comments";
    public static final String UNIT_ID_COLUMN = "unitID";
    /**
     * SneakyThrows lets the checked DataException leave this method even though it is not
     * declared.
     */
    @SneakyThrows
    public static synchronized Vector<Appliance> listByUnit(Connection connection, int unitId ) {
		// Static synchronized methods lock the class object, so this one waits on the other
		// synchronized methods here. listAll and findById take no lock. An empty Vector comes back
		// when no row has this unitID.
		Statement statement = null;
		ResultSet rs = null;
		Vector<Appliance> v = new Vector<Appliance>();
		    try {
		    	statement = connection.createStatement();
				rs = statement.executeQuery("SELECT * FROM appliance WHERE unitID=" + unitId);
		    	while(rs.next()){
		    		v.add(fromResultSet(rs));
		    	}
								
		    	// The query has no ORDER BY, so order comes only from this sort.
		    	Collections.sort(v, new ApplianceOrderComparator());
		    	
		    	return v;
		    } catch (SQLException ex) {
		    	logger.error(ex.getMessage(), ex);
				throw new DataException(ex.getMessage());
		    } finally {
				// Runs on both the return path and the throw path, so the statement is closed even
				// when the query fails.
				closeResultAndStatement(rs, statement);
		    }
    }
    @SneakyThrows
    public static Vector<Appliance> listAll(Connection connection) {
		ResultSet rs = null;
		Vector<Appliance> v = new Vector<Appliance>();
		    try {
		    	rs = selectAllRaw(connection, "appliance");
		    	while(rs.next()){
		    		v.add(fromResultSet(rs));
		    	}
				
		    	Collections.sort(v,new ApplianceOrderComparator());
		    	
				return v;
		    } catch (SQLException ex) {
		    	logger.error(ex.getMessage(), ex);
		        throw new DataException("Error loading appliances from the database"); 
		    } finally {
			closeResultSet(rs);
		    }
    }
    /**
     * Decision trace: status 0 with data status 2 returns at once. Status 0 with data status 1
     * goes on, as does any nonzero status. ID 7 then goes to update and ID -1 to insert.
     */
    public static synchronized void save(Connection connection, Appliance appliance) throws DataException {
		// status 0 without a pending delete (data status 1): nothing to save
		if (appliance.getStatus() == 0){
		    if (appliance.getDataStatus() != 1){
				return;
		    }
		}
		// ID 0 counts as stored; only negative IDs, such as the -1 fromResultSet gives for a
		// missing id, take the insert path.
		if (appliance.getID()>-1){
			update(connection, appliance);
		}
		else {
		    insert(connection, appliance);
		}
    }
    private static synchronized void update(Connection connection, Appliance appliance) throws DataException {
    	// A pending delete on a stored row removes it instead of writing fields.
    	if (appliance.getDataStatus() == 1){
			deleteById(connection, appliance.getID());
			return;
    	}
		PreparedStatement call = null;
		try {
		    call = connection.prepareStatement("UPDATE appliance SET type=?, make=?, model=?, kyear=?, cost=?, comments=?, unitID=?, updateVersionNumber=?  WHERE id=? AND updateVersionNumber=?");
		    call.setString(1, appliance.getType());
		    call.setString(2, appliance.getMake());
		    call.setString(3, appliance.getModel());
		    call.setString(4, appliance.getYear());
		    call.setString(5, appliance.getCost());
		    call.setString(6, appliance.getComments());		    
		    call.setInt(7, appliance.getUnitId());     
		    
		    // Version example: an object read at version 4 writes 5 WHERE updateVersionNumber=4;
		    // if another save already moved the row to 5, no row matches.
		    call.setInt(8, appliance.getUpdateVersionNumber() + 1);
		    call.setInt(9, appliance.getID());
		    call.setInt(10, appliance.getUpdateVersionNumber());
				    
		    call.execute();
			// Zero matched rows means the row was changed or removed since it was read, so the
			// write is refused rather than overwriting it.
			if (call.getUpdateCount()<1){
				throw new StaleRecordException("Appliance " + appliance.getMake() + " " + appliance.getModel());					    	
			}
			// Runs only after a matched update, so the object's version follows the one just
			// written.
			appliance.incrementUpdateVersionNumber();
		} catch (SQLException ex) {
		    throw new DataException(ex.getMessage());
		} finally {
			closeStatement(call);
		}
    }
    
    /**
     * Saves one element at a time. An exception stops the loop, leaving later elements unsaved,
     * and this method issues no rollback for earlier ones.
     */
    public static void saveAll(Connection connection, Vector<Appliance> list) throws DataException{
		for(int idx=0;idx<list.size();idx++){
		    Appliance appliance = list.elementAt(idx);
		    save(connection, appliance);
		}
    }    
    
    
    private static synchronized void  insert(Connection connection, Appliance appliance) throws DataException {
		// A new object already marked for deletion has no row, so nothing is written.
		if (appliance.getDataStatus() == 1){
		    return;
		}
		PreparedStatement call = null;
		try {		
		    call = connection.prepareStatement("INSERT INTO appliance (type,make,model,kyear,cost,comments,unitID) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
		    call.setString(1, appliance.getType());
		    call.setString(2, appliance.getMake());
		    call.setString(3, appliance.getModel());
		    call.setString(4, appliance.getYear());
		    call.setString(5, appliance.getCost());
		    call.setString(6, appliance.getComments());		    
		    call.setInt(7, appliance.getUnitId());     		    		    
		    call.execute();
		    // Storing the generated key makes the next save of this object take the update path.
		    appliance.setID(readGeneratedKey(call));
		} catch (SQLException ex) {
		    throw new DataException(ex.getMessage());
		} finally {
			closeStatement(call);
		}
    }
    public static synchronized void deleteById(Connection connection, int id){
		deleteRowOrFail(connection, id ,"appliance");	    
    }
    /**
     * Loads the unit's appliances, then deletes each by ID in comparator order. The class lock is
     * reentrant, so the nested synchronized calls do not block.
     */
    public static synchronized void deleteByUnit(Connection connection, int unitId){		
		Vector<Appliance> v = listByUnit(connection, unitId);
		for(int idx=0;idx<v.size();idx++){
		    Appliance appliance = v.elementAt(idx);
		    deleteById(connection, appliance.getID());
		}
    }       
    
    @SneakyThrows
    public static Appliance findById(Connection connection, int id) {		
    	Statement call = null;
		ResultSet rs = null;
    		    
		    try {
				call = connection.createStatement();
				rs = call.executeQuery("SELECT * FROM appliance WHERE id=" + id);							
				rs.next();
				return fromResultSet(rs);
	
		    } catch (SQLException ex) {       
		        logger.error(ex.getMessage(), ex);
		        throw new DataException(ex.getMessage());
		    } finally {
				closeResultAndStatement(rs, call);
		    }
    }
    
    private static Appliance fromResultSet(ResultSet rs) throws SQLException {
		Appliance appliance = new Appliance();
		// Missing id and version become -1; string columns become empty rather than null.
		appliance.setID(DbUtils.getIntOrMinusOne(rs, ID_COLUMN2));
		appliance.setType(DbUtils.getStringOrEmpty(rs, TYPE_COLUMN));
		appliance.setMake(DbUtils.getStringOrEmpty(rs, MAKE_COLUMN));
		appliance.setModel(DbUtils.getStringOrEmpty(rs, MODEL_COLUMN));
		appliance.setYear(DbUtils.getStringOrEmpty(rs, KYEAR_COLUMN));
		appliance.setCost(DbUtils.getStringOrEmpty(rs, COST_COLUMN));
		appliance.setComments(DbUtils.getStringOrEmpty(rs, COMMENTS_COLUMN));
		// Read with plain getInt, so a NULL unitID maps to 0 under JDBC rules.
		appliance.setUnitId(rs.getInt(UNIT_ID_COLUMN));
		appliance.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs,"updateVersionNumber"));
		return appliance;
    }
}
