/*
 * Builds the late accounting entries report for one tenant chosen in a TenantComboBox. prepare
 * reloads the tenant list and re-selects the previous choice. createTableModel rejects an id of
 * -1, loads the tenant's late entries into entries and keeps the sorted wrapper in sortedModel.
 * createReport fills the tenant's name and address into the template and prints that model, and
 * the charts draw from entries, so both follow the latest successful createTableModel call. The
 * comparator, empty model and renderer are this class's own fields, separate from the base
 * report's.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForTenantTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public  class LateEntriesTenantReport extends LateEntriesReport {

	private TenantComboBox tenantCombo;

	private SortableTableModel sortedModel;

	/**
	 * Returned by getComparator in place of the base report's ColumnComparator(0,4,5).
	 */
	private ColumnComparator comparator = new ColumnComparator(0);

	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1, 2,
			5,-1);

	public static final String title = "Late accounting entries for a tenant";

	/**
	 * Zero-row table returned when no tenant is chosen.
	 */
	private final LateAccountingEntriesForTenantTableModel emptyModel = new LateAccountingEntriesForTenantTableModel(new String [0][]);

	private JPanel selectorPanel;
	private Vector<AccountEntry> entries;

	public LateEntriesTenantReport(ReportActionListener listener,
            ReportDocumentListener docListener, ReportPanel mainPanel, UiContext uiCtx) {
		super(listener, docListener, mainPanel, uiCtx);

	 
		tenantCombo = new TenantComboBox();
		tenantCombo.addActionListener(listener);
		StyledFormPanel panel = new StyledFormPanel(0);
		panel.addLabeledField("Select Tenant", tenantCombo);
		panel.nextLine();
		panel.addLabeledField("Chart Type", createGraphSelector(listener));
		selectorPanel = panel.getBuilder().getPanel();

	}

	 
	@Override
	public boolean hasChart() {
		return true;
	}

	 
	@Override
	protected Comparator<Vector<?>> getComparator() {
		return comparator;
	}

	 
	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	 
	@Override
	public TableModel createDataModel() {
		return emptyModel;
	}

	private void reloadTenants() {

		tenantCombo.loadItems();
	}

	 
	@Override
	public JFreeReport createReport() {

		// An id of -1 means no tenant is chosen, and null is returned in place of a report.
		if (tenantCombo.getSelectedId() == -1) {

			MessageDialogs.showError(
					"A tenant must first be selected",
					"Error Printing Report");
			return null;
		}

		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		report.setDataFactory(new TableDataFactory("default",
				removeLastRow(sortedModel)));
		report.setQuery("default");

		// The selected item is cast to Tenant, so the combo must hold Tenant objects.
		Tenant person = (Tenant) tenantCombo.getSelectedItem();
		report.setProperty("report.tenant.fullname", person.getFullName());

		report.setProperty("report.tenant.address", person.getAddress());

		report.setProperty("report.tenant.cityAndState", person.getCity()
				+ ", " + person.getState());

		report.setProperty("report.tenant.country", person.getCountry());

		report.setProperty("report.tenant.zip", person.getZip());

		ReportHelper.setReportLogo(report);
		applyTitle(report);
		applyGraph(report);
		return report;
	}

	 
	@Override
	protected String getTemplateName() {
		return "LateAccountingEntriesForOneTenant.xml";
	}

	 
	@Override
	public void prepare() {
		// The choice is saved before the list reload and set back after it, so it survives the
		// refresh, and the chart type is restored last.
		Object selectedTenant = tenantCombo.getSelectedItem();
		reloadTenants();
		tenantCombo.setSelectedItem(selectedTenant);
		restoreGraphType();
	}

	 
	@Override
	public boolean isSortable() {
		return true;
	}

	 
	@Override
	protected GenericTableModel loadTableModel() {
		AccountDataSource2 source = (AccountDataSource2) AppInjector.getInjector()
				.getInstance(AccountDataSource2.class);
		// The data source is fetched from the injector on each load and asked for this tenant's
		// late entries only.
		entries = source.getLateEntriesForTenant(tenantCombo.getSelectedId());

		return LateAccountingReports.lateForTenantEntries(entries);

	}

	 
	@Override
	public TableModel createTableModel() {

		if (tenantCombo.getSelectedId() == -1) {

			MessageDialogs
					.showError("A tenant must first be selected",
							"Error Printing Report");
			// The empty model keeps the table blank, and entries and sortedModel keep their
			// earlier values.
			setBusy(true);
			return createDataModel();
		}
		UiUtil.clearBusy();
		GenericTableModel model = loadTableModel();
		checkEmpty(model);
		model.setComparator(getComparator());
		// ExpenseSortModel wraps the table after the comparator is set, and it is kept for
		// createReport.
		sortedModel = new ExpenseSortModel(model);
		UiUtil.restoreCursorIfIdle();
		return sortedModel;

	}

	 

	@Override
	public JPanel getPanel2() {
		return selectorPanel;
	}

 

	@Override
	public String getReportName() {
		return title;
	}

	@Override
	public void configureTable(final JTable table) {
		 
		setColumnWidth(table, 0,75);
		setColumnWidth(table, 1,200);
		
		setColumnWidth(table, 2,150);
		setColumnWidth(table, 3,150);
		 
		setColumnWidth(table, 4,50);
		setColumnWidth(table, 5,75); 
	}
	
	@Override
	public BufferedImage createPieChart() {
		// The charts read this class's entries field, which the last loadTableModel call set.
		return ChartReports.renderCategoryPieByFlag(entries,true,false);
	}
 
	@Override
	public BufferedImage createBarChart() {
		return ChartReports.renderBarChart(entries,true,false);
	}
	 
	
	@Override
	public BufferedImage createLineGraph() {

		return ChartReports.renderTimeSeriesChart(entries,true,false);
	}
}
