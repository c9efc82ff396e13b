package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Implements JournalTableSource by forwarding every call unchanged to AccountTableService. Only the
 * Vector overload gets its entries from the caller. The others get a date range, optionally with a
 * building or landlord id.
 */
public class JournalTableModelProvider implements JournalTableSource {

    @Override
    public TableModel createModel(Vector<AccountEntry> journalEntries) {
        return AccountTableService.buildAccountTable(journalEntries);
    }

    @Override
    public TableModel cashflowByBuilding(LocalDate startDate, LocalDate endDate) {
        return AccountTableService.buildAccountTableBetween(startDate, endDate);
    }

    @Override
    public TableModel cashflowByTenant(LocalDate startDate, LocalDate endDate) {
        return AccountTableService.buildPostedTable(startDate, endDate);
    }

    @Override
    public TableModel getCashflowByAccountModel(LocalDate startDate, LocalDate endDate) {
        return AccountTableService.buildUnpostedTable(startDate, endDate);
    }

    @Override
    public TableModel cashflowByUnitForBuilding(int buildingId, LocalDate startDate, LocalDate endDate) {
        return AccountTableService.buildAccountTableFor(buildingId, startDate, endDate);
    }

    @Override
    public TableModel getCashflowByBuildingForLandlordModel(int landlordId, LocalDate startDate, LocalDate endDate) {
        return AccountTableService.buildPostedTableFor(landlordId, startDate, endDate);
    }
}
