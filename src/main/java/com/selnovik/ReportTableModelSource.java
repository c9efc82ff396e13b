/*
 * Declares builders of Swing TableModel objects for reports. One takes no arguments; the rest take
 * a LocalDate start and end, and some also take an int id for a parent, child or statement scope.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public interface ReportTableModelSource {

	public abstract TableModel getTableModel();

	public abstract TableModel getTableModelBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract TableModel getTableModelForRange(LocalDate startDate,
			LocalDate endDate);

	public abstract TableModel getDetailTableModel(LocalDate startDate,
			LocalDate endDate);

	public abstract TableModel getSummaryTableModel(LocalDate startDate,
			LocalDate endDate);

	public abstract TableModel getTableModelForParent(int i_id,
			LocalDate startDate, LocalDate endDate);

	public abstract TableModel getTableModelForChild(int key,
			LocalDate startDate, LocalDate endDate);

	public abstract TableModel getDetailTableModelForParent(int key,
			LocalDate startDate, LocalDate endDate);

	public abstract TableModel getSummaryTableModelForParent(int key,
			LocalDate startDate, LocalDate endDate);

	/**
	 * The statement model takes its id first and then the range, the same order as the parent and
	 * child variants.
	 */
	public abstract TableModel getStatementTableModel(int t_id,
			LocalDate startDate, LocalDate endDate);
}
