/*
 * Stores name/value attributes in the attributes table with the same save, update and insert flow
 * as the other DAO classes built on AbstractDao. save picks update for an ID above -1 and insert
 * otherwise. update guards writes with updateVersionNumber and raises StaleRecordException when no
 * row matches. Reads build each Attribute through fromResultSet, and loadAllArray repackages
 * listAll's Vector as an array.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.Attribute;

import lombok.SneakyThrows;

public class AttributeDao extends AbstractDao {

	private static Logger logger = LoggerFactory.getLogger(AttributeDao.class);
	public static final String ID_COLUMN3 = "id";
	public static final String NAME_COLUMN = "name";
	public static final String VALUE_COLUMN = "value";


	/**
	 * Sizing the array to the Vector makes toArray fill and return that same array; an empty table
	 * gives a zero-length array.
	 */
	public static Attribute[] loadAllArray(Connection connection){    	    	
		Vector<Attribute>v = listAll(connection);
		return v.toArray(new Attribute[v.size()]);
	}    
	@SneakyThrows
	public static Vector<Attribute> listAll(Connection connection) {
		ResultSet rs = selectAllRaw(connection, "attributes");
		Vector<Attribute>v = new Vector<Attribute>();    

		try {    		
			while(rs.next()){
				v.add(fromResultSet(rs));
			}				    		
		} catch (SQLException ex) {
			logger.error(ex.getMessage(), ex);
			throw new DataException("Error loading attributes from the database"); 
		} finally {
			closeResultSet(rs);
		}
		return v;
	}

	/**
	 * Holds the class lock for the whole loop; a failing element stops it, and earlier saves stay
	 * in effect as far as this method goes.
	 */
	public static synchronized void saveAll(Connection connection, Vector<Attribute> attributeList) throws DataException{
		for(int idx=0;idx<attributeList.size();idx++){
			Attribute attribute = attributeList.elementAt(idx);
			save(connection, attribute);
		}
	}    

	/**
	 * Unlike appliances there is no delete branch: status 0 with data status 1 passes this guard
	 * and reaches update or insert like any other change.
	 */
	public static synchronized void save(Connection connection, Attribute attribute) throws DataException {
		// status 0 without a pending delete (data status 1): nothing to save
		if (attribute.getStatus() == 0){
			if (attribute.getDataStatus() != 1){
				return;
			}
		}
		if (attribute.getID()>-1){
			update(connection, attribute);
		}
		else {
			insert(connection, attribute);
		}
	}

	private static synchronized void update(Connection connection, Attribute attribute) throws DataException {
		String sql;
		PreparedStatement call = null;
		try {
			// Concatenation yields UPDATE attributes SET name=?,value=?,updateVersionNumber=?
			// WHERE id=? AND updateVersionNumber=?, matching the five parameters set below.
			sql = "UPDATE attributes SET " +
					"name=?," + 
					"value=?," +
					"updateVersionNumber" +
					"=?" +
					" WHERE " + 
					ID_COLUMN3 + 
					"=?" +
					" AND " +
					"updateVersionNumber" + 
					"=?";
			call = connection.prepareCall(sql);
			call.setString(1, attribute.getName());
			call.setString(2, attribute.getValue());
			// Version example: read at 2, the row is set to 3 only WHERE updateVersionNumber=2.
			call.setInt(3, attribute.getUpdateVersionNumber() + 1);
			call.setInt(4, attribute.getID());
			call.setInt(5, attribute.getUpdateVersionNumber());		
			call.execute();

			// No matched row means another writer changed or removed it after it was read.
			if (call.getUpdateCount()<1){
				throw new StaleRecordException("Atttribubte " + attribute.getName());					    	
			}
			attribute.incrementUpdateVersionNumber();
		} catch (SQLException ex) {
			throw new DataException(ex.getMessage());
		} finally {
			closeStatement(call);
		}
	}    

	private static synchronized void  insert(Connection connection, Attribute attribute) throws DataException {
		PreparedStatement call = null;
		try {		
			call = connection.prepareStatement("INSERT INTO attributes (name, value) VALUES(?,?)", Statement.RETURN_GENERATED_KEYS);
			call.setString(1, attribute.getName());
			call.setString(2, attribute.getValue());
			call.execute();
			// The generated key becomes the ID, so the next save of this attribute updates instead
			// of inserting again.
			attribute.setID(readGeneratedKey(call));		
		} catch (SQLException ex) {
			throw new DataException(ex.getMessage());
		} finally {
			closeStatement(call);
		}
	}

	@SneakyThrows
	public static Attribute findById(Connection connection, int id) {

		Statement s=null;
		ResultSet rs = null;
		    
		    try {
				s = connection.createStatement();
				rs = s.executeQuery("SELECT * FROM attributes WHERE id=" + id);							
				rs.next();
				return fromResultSet(rs);
	
		    } catch (SQLException ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new DataException(ex.getMessage());
		    } finally {
		   	 closeResultAndStatement(rs, s);
		    }
	}

	private static Attribute fromResultSet(ResultSet rs) throws SQLException {
		Attribute attribute = new Attribute();
		// Plain getInt turns a NULL id into 0, not -1, and save treats 0 as an already stored row.
		attribute.setID(rs.getInt(ID_COLUMN3));
		attribute.setName(DbUtils.getStringOrEmpty(rs, NAME_COLUMN));
		attribute.setValue(DbUtils.getStringOrEmpty(rs, VALUE_COLUMN));  
		attribute.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs,"updateVersionNumber"));
		return attribute;
	}    
}
