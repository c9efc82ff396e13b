/*
 * Lists vacant units: units not marked deleted, in buildings with buildingStatus 0, that have no
 * tenant with status 0. Each finder narrows the shared SQL to all buildings, one landlord or one
 * building, and query maps the rows to Vacancy objects and sorts them with a VacancyMapper
 * comparator.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.Vacancy;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class VacancyFinder extends AbstractDao {
    public static Vacancy[] findByLandlord(Connection connection, int landlordId)
            throws DataException {
        VacancyMapper mapper = new VacancyMapper(2);
        // Left-joining only status-0 tenants leaves tenant.status null for units without one,
        // which the WHERE clause keeps as vacant; the landlord filter goes through
        // landlordBuilding.
        return query(connection,
                "SELECT building.*, unit.unitNumber FROM unit LEFT JOIN tenant ON (unit.id=tenant.unitID AND tenant.status=0) LEFT JOIN building ON unit.buildingID=building.id LEFT JOIN landlordBuilding ON building.id=landlordBuilding.buildingID WHERE unit.isDeleted=0 AND tenant.status is NULL AND landlordBuilding.landlordID="
                        + landlordId + " AND buildingStatus=0",
                mapper);
    }

    public static Vacancy[] findByBuilding(Connection connection, int buildingId)
            throws DataException {
        // A single building's vacancies are sorted with the mapper built with 1; the other finders
        // pass 2.
        VacancyMapper mapper = new VacancyMapper(1);
        String sql =
                "SELECT building.*, unit.unitNumber FROM unit LEFT JOIN tenant ON (unit.id=tenant.unitID AND tenant.status=0) LEFT JOIN building ON unit.buildingID=building.id WHERE unit.isDeleted=0 AND tenant.status is NULL AND building.id = "
                        + buildingId + " AND buildingStatus=0";
        return query(connection, sql, mapper);
    }

    public static Vacancy[] findAll(Connection connection) throws DataException {
        VacancyMapper mapper = new VacancyMapper(2);
        return query(connection,
                "SELECT building.*, unit.unitNumber FROM unit LEFT JOIN tenant ON (unit.id=tenant.unitID AND tenant.status=0) LEFT JOIN building ON unit.buildingID=building.id WHERE unit.isDeleted=0 AND tenant.status is NULL AND buildingStatus=0",
                mapper);
    }

    /**
     * Maps every row, sorts with the given comparator and returns an array; no rows gives an empty
     * array.
     */
    public static Vacancy[] query(Connection cn, String sql, Comparator<Vacancy> sort)
            throws DataException {
        ResultSet set = null;
        Statement statement = null;
        try {
            statement = cn.createStatement();
            set = statement.executeQuery(sql);
            Vector vector = new Vector();
            while (set.next()) {
                vector.add(fromResultSet(set));
            }
            Collections.sort(vector, sort);
            return (Vacancy[]) vector.toArray(new Vacancy[vector.size()]);
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(set, statement);
        }
    }

    /**
     * Text fields are read with DbUtils.getStringOrEmpty and the version with getIntOrMinusOne;
     * since the only unit column selected is unitNumber, any updateVersionNumber comes from
     * building.*.
     */
    private static Vacancy fromResultSet(ResultSet set) {
        Vacancy vacancy = new Vacancy();
        vacancy.setPropertyName(DbUtils.getStringOrEmpty(set, "name"));
        vacancy.setAddress(DbUtils.getStringOrEmpty(set, "address"));
        vacancy.setUnitName(DbUtils.getStringOrEmpty(set, "unitNumber"));
        vacancy.setCity(DbUtils.getStringOrEmpty(set, "city"));
        vacancy.setState(DbUtils.getStringOrEmpty(set, "state"));
        vacancy.setCountry(DbUtils.getStringOrEmpty(set, "country"));
        vacancy.setZip(DbUtils.getStringOrEmpty(set, "zip"));
        vacancy.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(set, "updateVersionNumber"));
        return vacancy;
    }
}
