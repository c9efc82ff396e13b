/*
 * Static helpers that convert Joda LocalDate values to JDBC dates and read nullable ResultSet
 * columns, replacing SQL NULL with a fixed value: the unset date for dates, an empty string for
 * text, -1 for numbers and false for booleans. Each reader calls the JDBC getter first and then
 * checks wasNull, because wasNull only reports on the column read most recently. The @SneakyThrows
 * variants let SQLException escape without declaring it, while the others declare it.
 */
package com.selnovik;

import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;

public class DbUtils {
    public static java.sql.Date toSqlDate(LocalDate date) {
        if (date == null) {
            return null;
        }
        
        // The conversion goes through a java.util.Date from DateUtils and keeps its millisecond
        // instant. A null input returns null, not the unset date the readers below return.
        return new java.sql.Date(DateUtils.toJavaDate(date).getTime());
    }
    
    @SneakyThrows
    public static LocalDate getLocalDate(ResultSet rs, String column) {
        // SQL NULL yields DateUtils.getUnsetDate(), never null, so callers test against that
        // value.
        java.sql.Date sqlDate = rs.getDate(column);

        if(sqlDate == null) {
            return DateUtils.getUnsetDate();
        }
        else {
            return LocalDate.fromDateFields(sqlDate);
        }
    }
    
    @SneakyThrows
    public static LocalDate getLocalDate(ResultSet rs, int columnIndex) {
        java.sql.Date sqlDate = rs.getDate(columnIndex);

        if(sqlDate == null) {
            return DateUtils.getUnsetDate();
        }
        else {
            return LocalDate.fromDateFields(sqlDate);
        }
    }
    
    @SneakyThrows
    public static String getStringOrEmpty(ResultSet rs, String columnLabel) {
        String result = rs.getString(columnLabel);
        
        if(rs.wasNull() || result == null) {
            result = "";
        }

        return result;
    }

    public static String getStringOrEmpty(ResultSet rs, int columnIndex) throws SQLException{
        String result = rs.getString(columnIndex);
            
        if(rs.wasNull() || result == null) {
            result = "";
        }

        return result;
    }    

    public static int getIntOrMinusOne(ResultSet rs, int columnIndex) throws SQLException{
        // getInt returns 0 for SQL NULL, so wasNull is what separates NULL from a stored 0. A
        // stored -1 and a NULL both come back as -1.
        int result = rs.getInt(columnIndex);

        if(rs.wasNull()) {
            result = -1;
        }

        return result;
    }    
    
    @SneakyThrows
    public static int getIntOrMinusOne(ResultSet rs, String columnLabel) {
        int result = rs.getInt(columnLabel);

        if(rs.wasNull()) {
            result = -1;
        }

        return result;
    }

    public static long getLongOrMinusOne(ResultSet rs, String columnLabel) throws SQLException{
        long result = rs.getLong(columnLabel);

        if(rs.wasNull()) {
            result = -1;
        }

        return result;
    }

    public static boolean getBooleanOrFalse(ResultSet rs, String columnLabel) throws SQLException{
        boolean flag = rs.getBoolean(columnLabel);

        if(rs.wasNull()) {
            flag = false;
        }

        return flag;
    }
}
