/*
 * Table and pie chart of one landlord's accounting entries, grouped by building, over a date
 * range. The landlord and dates come from the AbstractLandlordReport getters. buildTableModel
 * queries the entries, stores them with setEntries and turns them into a by-building model.
 * createPieChart draws from those stored entries, so it reflects the last build.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordBuildingEntriesReport extends AbstractLandlordReport {
	public static final String TITLE = "Accounting entries grouped by building for one landlord";
	public static final String SHORT_TITLE = "Accounting entries grouped by building";

	/**
	 * Empty model with no rows, returned by createDataModel.
	 */
	private final AccountEntryByBuildingForLandlordTableModel model = new AccountEntryByBuildingForLandlordTableModel(new String[][]{});
	private ColumnComparator comparator = new ColumnComparator();
	/**
	 * Renderer built with 6, 4, 5 and 7 for this report's column layout, unlike the category
	 * reports' no-argument renderer.
	 */
	private TotalAmountCellRenderer renderer = new TotalAmountCellRenderer(6, 4, 5, 7);

	public LandlordBuildingEntriesReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel parent, UiContext context) {
		super(reportActionListener, reportDocumentListener, parent, context);
	}

	@Override
	public Comparator<Vector<?>> getComparator() {
		return comparator;
	}

	@Override
	public boolean isSortable() {
		// Reports the table as not sortable; getComparator still returns the comparator built with
		// no arguments.
		return false;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public TableModel createDataModel() {
		return model;
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public void configureTable(JTable table) {
		// Only columns 0, 2, 3, 4 and 6 get fixed widths; columns 1 and 5 keep their default.
		setColumnWidth(table, 0, 150);
		setColumnWidth(table, 2, 75);
		setColumnWidth(table, 3, 250);
		setColumnWidth(table, 4, 100);
		setColumnWidth(table, 6, 75);
	}

	@Override
	protected GenericTableModel buildTableModel() {
		TransactionRepository repository = ServiceLocator.instance().getInstance(TransactionRepository.class);
        // Stores the query result through setEntries so createPieChart later reads the same
        // entries the table was built from.
        setEntries(repository.getByLandlordWithBuilding(getLandlordId(), getStartDate(), getEndDate()));
		return TableModelFactory.createAccountingByBuilding(getEntries());
	}

	@Override
	public String[] getGraphTypes() {
		return new String[]{"None", "Pie Chart"};
	}

	@Override
	public String getDefaultGraphType() {
		return "Pie Chart";
	}

	@Override
	public BufferedImage createPieChart() {
		// Pie slices come from the stored entries, grouped by building to match the table.
		return ChartReports.renderBuildingPie(getEntries(), false, false);
	}

	@Override
	protected String getTemplateName() {
		return "AccountingEntriesByBuildingForOneLandlord.xml";
	}
}
