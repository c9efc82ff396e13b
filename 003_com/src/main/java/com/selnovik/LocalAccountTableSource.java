package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The desktop's AccountTableSource: each cashflow table is built in this process through the static
 * AccountTableService, the same call the server makes for the request RemoteAccountTableGateway
 * sends.
 */
public class LocalAccountTableSource implements AccountTableSource {

    @Override
    public TableModel createModel(Vector<AccountEntry> accountEntries) {
        return AccountTableService.buildAccountTable(accountEntries);
    }

    @Override
    public TableModel cashflowByBuilding(LocalDate start, LocalDate end) {
        return AccountTableService.buildAccountTableBetween(start, end);
    }

    @Override
    public TableModel cashflowByTenant(LocalDate start, LocalDate end) {
        return AccountTableService.buildPostedTable(start, end);
    }

    @Override
    public TableModel getCashflowByAccountModel(LocalDate start, LocalDate end) {
        return AccountTableService.buildUnpostedTable(start, end);
    }

    @Override
    public TableModel cashflowByUnitForBuilding(int buildingID, LocalDate start, LocalDate end) {
        return AccountTableService.buildAccountTableFor(buildingID, start, end);
    }

    @Override
    public TableModel getCashflowByBuildingForLandlordModel(int landlordID, LocalDate start, LocalDate end) {
        return AccountTableService.buildPostedTableFor(landlordID, start, end);
    }
}
