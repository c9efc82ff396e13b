/*
 * Builds pick lists of city, state or country values by reading one column from seven tables in a
 * single UNION query. The three public getters differ only in the column constant they pass to the
 * shared private method. That method opens its own connection on each call and releases the
 * statement and the connection in finally, whether the query succeeds or fails.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationLookup {
    private static Logger log = LoggerFactory.getLogger(LocationLookup.class);
    private static final String CITY_COLUMN = "city";
    private static final String STATE_COLUMN = "state";
    private static final String COUNTRY_COLUMN = "country";
    
    @SneakyThrows
    private static Vector<String> queryDistinctValues(String column){
        Connection connection = ConnectionManager.getConnection();
        Statement statement = null;
        
        try {
            statement = connection.createStatement();
            
            // UNION removes duplicates across all seven tables, so each distinct raw value is
            // returned once. Two values that differ only by surrounding spaces are both added,
            // because trimming happens after the query.
            String queryStr = "SELECT " + column + " from tenant UNION SELECT "
                    + column + " FROM building UNION SELECT " + column
                    + " FROM vendor UNION SELECT " + column + " FROM employer UNION SELECT "
                    + column + " FROM contact UNION SELECT " + column
                    + " FROM reference UNION SELECT " + column + " FROM landlord";
            
            ResultSet resultSet = statement.executeQuery(queryStr);
            Vector<String> values = new Vector<String>();
            
            while(resultSet.next()){
                String value = resultSet.getString(column);
                
                // Null and blank values are skipped, so the list is empty when no table holds a
                // value in this column.
                if(!TextUtils.isNullOrBlank(value)){
                    values.add(value.trim());
                }                              
            }
            
            resultSet.close();
            
            return values;
                  
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException("Error loading " + column
                    + " from the database");
        } finally {
            ConnectionManager.closeStatement(statement);
            ConnectionManager.closeConnection(connection);
        }        
    }
    
    public static Vector<String> getCountries(){
        return queryDistinctValues(COUNTRY_COLUMN); 
    }
    
    public static Vector<String> getStates(){
        return queryDistinctValues(STATE_COLUMN); 
    }
    
    public static Vector<String> getCities(){
        return queryDistinctValues(CITY_COLUMN);
    }
}
