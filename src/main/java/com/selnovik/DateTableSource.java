/*
 * Declares invoice table models for a start and end date, covering all invoices or only those of
 * one landlord or one tenant given by an int id.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Same methods as DateRangeTableSource, with Joda LocalDate bounds.
 */
public interface DateTableSource {
    public TableModel getAllInvoices(LocalDate start, LocalDate end);
    public TableModel getLandlordInvoices(int landlordID, LocalDate start, LocalDate end);
    public TableModel getTenantInvoices(int tenantID, LocalDate start, LocalDate end);
}
