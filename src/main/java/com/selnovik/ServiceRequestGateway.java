/*
 * Declares loading, searching, saving and deleting of work orders, each carried as a Charge, over
 * date ranges and by building, vendor, unit, tenant or user. The default methods are alternate
 * names that forward to one abstract call each, so an implementation supplies only the abstract
 * methods and every alias follows its behaviour.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * The work orders kept on the server.
 */
public interface ServiceRequestGateway {

    Charge[] loadAllArray();

    Vector<Charge> loadAll();

    Vector<Charge> loadByDateRange(LocalDate start, LocalDate end);

    Vector<Charge> loadByBuildingAndDates(int id, LocalDate start, LocalDate end);

    Vector<Charge> loadPendingByDateRange(LocalDate start, LocalDate end);

    Vector<Charge> loadPendingByBuildingAndDates(int id, LocalDate start, LocalDate end);

    Vector<Charge> loadByVendorAndDates(int id, LocalDate start, LocalDate end);

    Vector<Charge> loadByUnitAndDates(int id, LocalDate start, LocalDate end);

    Vector<Charge> loadByTenantAndDates(int id, LocalDate start, LocalDate end);

    Vector<Charge> loadCompletedByDates(LocalDate start, LocalDate end);

    Vector<Charge> loadScheduledByDates(LocalDate start, LocalDate end);

    Vector<Charge> searchByFilters(CheckFilter filter, int status, int priority, int building, int unit, int user_id);

    Charge[] loadByVendorForUser(int id, int user_id);

    Charge[] loadByTenantForUser(int id, int user_id);

    Charge[] loadByBuildingForUser(int id, int user_id);

    Charge[] loadByUnitForUser(int id, int user_id);

    Vector<Charge> loadByUser(int user_id);

    Charge saveRequest(Charge request);

    boolean exists(int id);

    Charge deleteById(int id);

    Charge loadLatestById(int id);

    Vector<Charge> loadByIds(int[] ids);

    /**
     * Passes the filter and the five numeric arguments to searchByFilters unchanged and in the
     * same order.
     */
    default Vector<Charge> findWorkorders(CheckFilter filter, int status, int priority, int building, int unit, int user_id) {
        return searchByFilters(filter, status, priority, building, unit, user_id);
    }

    /**
     * Returns whatever saveRequest returns for the given Charge.
     */
    default Charge save(Charge workorder) {
        return saveRequest(workorder);
    }

    /**
     * Request 27/19: the server loads the work order and deletes it in one transaction.
     */
    default Charge deleteWorkorder(int id) {
        return deleteById(id);
    }

    /**
     * getWorkorder and findById both resolve through loadLatestById, so they give the same result
     * for an id.
     */
    default Charge getWorkorder(int id) {
        return loadLatestById(id);
    }

    default Charge findById(int id) {
        return loadLatestById(id);
    }

    /**
     * Hands the id array to loadByIds as it is.
     */
    default Vector<Charge> findByIds(int[] ids) {
        return loadByIds(ids);
    }
}
