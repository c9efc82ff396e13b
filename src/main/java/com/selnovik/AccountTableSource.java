package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Cashflow tables (net totals per month), from a given entry Vector or from Joda date bounds.
 */
public interface AccountTableSource {
    public TableModel createModel(Vector<AccountEntry> accountEntries);
    public TableModel cashflowByBuilding(LocalDate start, LocalDate end);
    public TableModel cashflowByTenant(LocalDate start, LocalDate end);
    public TableModel getCashflowByAccountModel(LocalDate start, LocalDate end);
    /**
     * The forms with an id add one int id to the date bounds.
     */
    public TableModel cashflowByUnitForBuilding(int buildingID, LocalDate start, LocalDate end);
    public TableModel getCashflowByBuildingForLandlordModel(int landlordID, LocalDate start, LocalDate end);
}
