/*
 * Builds every work order table in this process by passing the arguments unchanged to one static
 * DatedReportFacade method and returning its TableModel. The class holds no state, so the calls
 * can come in any order.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The desktop's ReportTableModelSource: each work order table is built in this process through the
 * static DatedReportFacade, the same call the server makes for the request TransactionReportClient
 * sends.
 */
public class LocalReportTableModelSource implements ReportTableModelSource {

	@Override
	public TableModel getTableModel() {
		return DatedReportFacade.getDefaultReport();
	}

	@Override
	public TableModel getTableModelBetween(LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getDatedReport(startDate, endDate);
	}

	@Override
	public TableModel getTableModelForRange(LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getDatedSummary(startDate, endDate);
	}

	@Override
	public TableModel getSummaryTableModel(LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getDatedDetail(startDate, endDate);
	}

	@Override
	public TableModel getTableModelForParent(int i_id, LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getIdDatedReport(i_id, startDate, endDate);
	}

	@Override
	public TableModel getDetailTableModel(LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getDatedTotals(startDate, endDate);
	}

	@Override
	public TableModel getTableModelForChild(int key, LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getIdDatedSummary(key, startDate, endDate);
	}

	@Override
	public TableModel getSummaryTableModelForParent(int key, LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getIdDatedDetail(key, startDate, endDate);
	}

	@Override
	public TableModel getDetailTableModelForParent(int key, LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getIdDatedTotals(key, startDate, endDate);
	}

	@Override
	public TableModel getStatementTableModel(int t_id, LocalDate startDate, LocalDate endDate) {
		return DatedReportFacade.getIdDatedBalance(t_id, startDate, endDate);
	}
}
