package com.selnovik;

import com.drarara.core.data.reportdata.Rent;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Offers table, summary, detail, totals and arrears views, most with and without a type code.
 */
public interface RentReportSource {
    public TableModel getRentTable(int type);
    public TableModel getRentTable();
    public TableModel getRentSummary(int type);

    public TableModel getRentTable(int type, LocalDate start, LocalDate end);
    public TableModel getRentTable(LocalDate start, LocalDate end);
    public TableModel getRentSummary(int type, LocalDate start, LocalDate end);
    public TableModel getRentDetail(int type, LocalDate start, LocalDate end);
    public TableModel getRentSummary(LocalDate start, LocalDate end);
    public TableModel getRentTotals(int type, LocalDate start, LocalDate end);

    public TableModel getRentDetail(LocalDate start, LocalDate end);

    public TableModel getRentTotals(LocalDate start, LocalDate end);

    public TableModel getRentArrears(int type, LocalDate start, LocalDate end);
    public TableModel getRentArrears(LocalDate start, LocalDate end);

    /**
     * Deposits exist only in a typed, dated form.
     */
    public TableModel getRentDeposits(int type, LocalDate start, LocalDate end);

    /**
     * Returns Rent values for the given leases over the date bounds, not a table.
     */
    public Vector<Rent> getRents(Lease[] leases, LocalDate start, LocalDate end);

    }
