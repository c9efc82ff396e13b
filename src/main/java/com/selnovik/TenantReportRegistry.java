/*
 * Supplies ReportPanel with a map from report title to report class for the tenant-related
 * reports.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.HashMap;

public class TenantReportRegistry extends ReportPanel{

    public TenantReportRegistry(UiContext uiContext){
        super(uiContext);
    }

    @Override
    protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses(){
        // A HashMap keeps no insertion order, so iterating it does not follow the order written
        // here. Each key must be unique, because put replaces an earlier entry with the same
        // title.
        HashMap<String, Class<? extends ReportDefinition>> reportClasses = new HashMap<String, Class<? extends ReportDefinition>>();
        reportClasses.put("Accounting entries for a tenant", TenantAccountingReport.class);
		reportClasses.put("Accounting entries for a category for a tenant", AccountEntriesForCategoryTenantReport.class);
        reportClasses.put("Accounting entries grouped by tenant", TenantEntriesReport.class);
        reportClasses.put("Expenses grouped by tenant", ExpensesByTenantReport.class);
        reportClasses.put("Expenses for a tenant", TenantExpensesReport.class);
        reportClasses.put("Revenues grouped by tenant", RevenuesByTenantReport.class);
        reportClasses.put("Revenues for a tenant", TenantRevenuesReport.class);
        // Some keys come from a class's TITLE constant and others are literals.
        // TenantsByBuildingReport returns its TITLE from getReportName, so its key matches that
        // name, while a literal key has no such link to its class.
        reportClasses.put(TenantCashflowReport.TITLE, TenantCashflowReport.class);
        reportClasses.put("Cashflow grouped by tenant", CashflowByTenantReport.class);
        reportClasses.put("Late accounting entries for a tenant", LateEntriesTenantReport.class);
        reportClasses.put(LateTenantAccountingReport.TITLE, LateTenantAccountingReport.class);
        // The two "grouped by building" entries differ only by "for one landlord" and map to
        // different classes.
        reportClasses.put("List all tenants grouped by building for one landlord", TenantListByBuildingReport2.class);
        reportClasses.put("List all tenants grouped by building", TenantListByBuildingReport.class);
        reportClasses.put(AllTenantsReport.TITLE, AllTenantsReport.class);
        reportClasses.put(TenantsByBuildingReport.TITLE, TenantsByBuildingReport.class);
        reportClasses.put("List all invoices for one tenant", TenantInvoiceReport.class);
        reportClasses.put("List all workorders for one tenant", WorkorderForTenantReport.class);
        reportClasses.put("List all workorders grouped by tenant", WorkorderByTenantReport.class);
        reportClasses.put("Checks for Tenant", TenantChecksReport.class);
        reportClasses.put("Checks grouped by Tenant", CheckByTenantReport.class);
        return reportClasses;
    }
}
