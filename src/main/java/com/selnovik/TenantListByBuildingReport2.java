/*
 * The constructor builds the filter panel from a landlord selector and a status combo, and wires
 * both to reportActionListener so that a change to either reaches it. createTableModel loads the
 * rows through GridTableSource and keeps them in tableModel. createReport and getTotalsModel both
 * read that field, so they reflect the last successful createTableModel call. createReport also
 * fills the landlord properties from the selector's current entry and loads the layout named by
 * getTemplateName.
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

/**
 * The tenants of one landlord's buildings, grouped by building and filtered by the value chosen in
 * the "Tenant Status" combo. Not sortable.
 */
public class TenantListByBuildingReport2 extends ReceiptFieldPanel {

	public static final String TITLE = "List all tenants grouped by building for one landlord";
	private TableModel tableModel;
	private BaseComboBox<String> statusCombo;
	private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();
	/**
	 * Static and shared by every instance: a model with no rows, returned while no landlord is
	 * chosen.
	 */
	private static final TenantByBuildingForOneLandlordTableModel emptyModel = new TenantByBuildingForOneLandlordTableModel(new String[0][]);
	private JPanel filterPanel;

	public TenantListByBuildingReport2(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext uiContext) {
		super(reportActionListener, reportDocumentListener, reportPanel, uiContext);
		StyledFormPanel selectorPanel = new StyledFormPanel(0);
		landlordSelector.addActionListener(reportActionListener);
		setField(landlordSelector);
		setLabel(selectorPanel.addLabeledField("Landlord", landlordSelector));
		selectorPanel.nextLine();
		// createTableModel sends the combo's position, not its label, so the order of
		// FILTER_LABELS decides which status each choice asks for.
		statusCombo = new BaseComboBox<String>(StatusFilter2.FILTER_LABELS);
		statusCombo.setMaximumRowCount(15);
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

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public void prepare() {
		graphTypeKey();
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The data factory holds copyModel's result under the query name default, and setQuery
		// then selects that name, so the two strings must match.
		report.setDataFactory(new TableDataFactory("default", this.copyModel(tableModel)));
		report.setQuery("default");
		Landlord l = landlordSelector.getSelectedEntry();
		report.setProperty("report.landlord.name", l.getName());
		report.setProperty("report.landlord.address", l.getAddress());
		// Joined as city, comma, space, state; for example Springfield and IL give "Springfield,
		// IL". A null part prints as null.
		report.setProperty("report.landlord.cityAndState", l.getCity()+", "+l.getState());
		report.setProperty("report.landlord.country", l.getCountry());
		report.setProperty("report.landlord.zip", l.getZip());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	/**
	 * The status combo index is shifted down by one, so "All" passes -1.
	 */
	@Override
	public TableModel createTableModel() {
		if (landlordSelector.getSelectedId() == -1) {
			MessageDialogs.showReportError("A landlord must first be selected before generating this report");
			setBusy(true);
			// tableModel is left as it was, so getTotalsModel still returns the previous
			// landlord's rows, if there were any.
			return createDataModel();
		}
		GridTableSource tableSource = ServiceLocator.getInjector().getInstance(GridTableSource.class);
		// For example, a combo at index 3 asks for status 2.
		tableModel = tableSource.getGridModel(landlordSelector.getSelectedId(), statusCombo.getSelectedIndex()-1);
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
		return "TenantListByBuildingForOneLandlord.xml";
	}
}
