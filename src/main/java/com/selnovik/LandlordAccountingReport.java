/*
 * Lists one landlord's accounting entries over a date range, built on AbstractLandlordReport. The
 * superclass supplies the landlord id, the dates and the entry storage. This class sets only the
 * title and the template, and overrides buildTableModel. That method queries the landlord's
 * entries in sorted order, stores them, and turns the same vector into a table model.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

public class LandlordAccountingReport extends AbstractLandlordReport {

    public static final String title = "Accounting entries for a landlord";

    public LandlordAccountingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    // Keeps the raw entries for the charts and builds the table model from them
    @Override
    protected GenericTableModel buildTableModel() {
        TransactionRepository transactionService = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        setEntries(transactionService.getByLandlordSorted(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createLandlordModel(getEntries());
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesForOneLandlord.xml";
    }
}
