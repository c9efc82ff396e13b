/*
 * Builds the report that lists tenants grouped by building, filtered by a tenant-status combo box
 * that the constructor builds and getPanel2 exposes. createTableModel turns the selected status
 * into a filter code, queries GridTableSource and stores the result in tableModel. createReport
 * and getTotalsModel then read that stored model, so createTableModel must run before them.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.tenant.TenantByBuildingForOneLandlordTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class TenantListByBuildingReport extends ReportDefinition {

	private TableModel tableModel;
	private BaseComboBox<String> statusCombo;
	public static final String TITLE = "List all tenants grouped by building";
	/**
	 * Zero-row placeholder shared by all instances; createDataModel returns it before any query.
	 */
	private static final TenantByBuildingForOneLandlordTableModel emptyModel = new TenantByBuildingForOneLandlordTableModel(new String[0][]);

	public TenantListByBuildingReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext uiContext) {
		super(reportActionListener, reportDocumentListener, reportPanel, uiContext);
		StyledFormPanel selectorPanel = new StyledFormPanel(0);
		statusCombo = new BaseComboBox<String>(StatusFilter2.FILTER_LABELS);
		statusCombo.setMaximumRowCount(15);
		// A change of status notifies the same action listener that the superclass constructor
		// receives.
		statusCombo.addActionListener(reportActionListener);
		statusCombo.setRenderer(new ColorCodedListRenderer());
		ComboBoxUtils.setMediumPrototype(statusCombo);
		selectorPanel.addLabeledField("Tenant Status", statusCombo);
		filterPanel = selectorPanel.getBuilder().getPanel();
	}

	@Override
	public TableModel createDataModel() {
		return emptyModel;
	}

	/**
	 * Declared after the constructor but with no initializer, so the panel assigned in the
	 * constructor stays in place.
	 */
	private JPanel filterPanel;

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public boolean isSortable() {
		return false;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		report.setDataFactory(new TableDataFactory("default", this.copyModel(tableModel)));
		report.setQuery("default");
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public TableModel createTableModel() {
		GridTableSource tableSource = ServiceLocator.getInjector().getInstance(GridTableSource.class);
		// The combo index is shifted down by one, so the first status label sends -1 and the
		// second sends 0.
		tableModel = tableSource.getTenantsByBuildingTableModel(statusCombo.getSelectedIndex()-1);
		checkEmpty(tableModel);
		return tableModel;
	}

	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public void configureTable(JTable table) {
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 2, 10);
		setColumnWidth(table, 3, 50);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 1, 150);
	}

	@Override
	public JPanel getPanel2() {
		return filterPanel;
	}

	@Override
	protected String getTemplateName() {
		return "TenantListByBuilding.xml";
	}

}
