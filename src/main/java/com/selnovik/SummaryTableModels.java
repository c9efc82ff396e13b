/*
 * Builds invoice report tables over a date range. The two landlord variants, one for all invoices
 * in the range and one for a single landlord's, go through invoiceForLandlordTable, while the
 * per-tenant variant uses invoiceForTenantTable. Every load may throw DataException.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class SummaryTableModels
{
	public static TableModel createSummaryTableModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(InvoiceReportTables.invoiceForLandlordTable(InvoiceRepository2.findByDateRange(thisConnection, startDate, endDate)));
	}
	
	public static TableModel createSummaryTableModelForId(Connection thisConnection, int landlordID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		// Produces the same table layout as createSummaryTableModel; only the rows are narrowed to
		// one landlord.
		return(InvoiceReportTables.invoiceForLandlordTable(InvoiceRepository2.findByLandlord(thisConnection, landlordID, startDate, endDate)));
	}
	
	public static TableModel createDetailTableModel(Connection thisConnection, int tenantID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(InvoiceReportTables.invoiceForTenantTable(InvoiceRepository2.findByTenant(thisConnection, tenantID, startDate, endDate)));
	}
}
