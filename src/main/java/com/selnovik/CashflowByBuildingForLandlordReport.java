/*
 * Defines the cashflow report grouped by building for one chosen landlord. createSelectorPanel
 * builds the landlord combo box, prepare fills it, and createTableModel refuses to query until a
 * landlord is picked. createReportModel and fillReportProperties both read that one selection, so
 * the id used for the data and the landlord details printed in the header always come from the
 * same entry.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByBuildingForLandlordTableModel;
import com.drarara.ui.UiContext;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

public class CashflowByBuildingForLandlordReport extends CashflowReport {

	public static String TITLE = "Cashflow grouped by building for one landlord";
	private final CashflowByBuildingForLandlordTableModel emptyModel = new CashflowByBuildingForLandlordTableModel(new String[0][]);
	private ColumnComparator sortComparator = new ColumnComparator(0, 1, 2);
	private ReportCellRenderer cellRenderer = new ReportCellRenderer(3);
	/**
	 * Left without an initializer because field initializers run after super(...) returns. An
	 * initializer here would wipe out a selector that createSelectorPanel built during the
	 * superclass constructor, and the addActionListener call in this constructor depends on that
	 * selector.
	 */
	private SortedFilterComboBox landlordSelector;

	public CashflowByBuildingForLandlordReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext uiContext) {
		super(reportActionListener, reportDocumentListener, reportPanel, uiContext);
		landlordSelector.addActionListener(reportActionListener);
	}

	@Override
	public TableModel createTableModel() {
		// An id of -1 means no landlord is selected. In that case the user gets an error message,
		// setBusy(true) is called, and the empty placeholder is returned without querying.
		if (landlordSelector.getSelectedId() == -1) {
			MessageDialogs.showReportError("A landlord must first be selected");
			setBusy(true);
			return createDataModel();
		}
		return super.createTableModel();
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public boolean hasChart() {
		return false;
	}

	@Override
	public String getParentLabel() {
		return "Landlord";
	}

	@Override
	public JComponent createSelectorPanel(UiContext uiContext) {
		landlordSelector = new SortedFilterComboBox();
		return landlordSelector;
	}

	@Override
	public void prepare() {
		landlordSelector.loadItems();
	}

	@Override
	protected void fillReportProperties(JFreeReport report) {
		Landlord landlord = landlordSelector.getSelectedEntry();
		report.setProperty("report.landlord.name", landlord.getName());
		report.setProperty("report.landlord.address", landlord.getAddress());
		// City and state are joined with a comma and a space, so city Springfield and state IL
		// give "Springfield, IL".
		report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
		report.setProperty("report.landlord.country", landlord.getCountry());
		report.setProperty("report.landlord.zip", landlord.getZip());
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	@Override
	protected Comparator<Vector<?>> getRowComparator() {
		return sortComparator;
	}

	@Override
	public TableModel createDataModel() {
		return emptyModel;
	}

	@Override
	protected String getTemplateName() {
		return "CashflowByBuildingForLandlord.xml";
	}

	@Override
	protected GenericTableModel createReportModel() {
		AccountTableSource accountTableSource = ServiceLocator.getInjector().getInstance(AccountTableSource.class);
		return (GenericTableModel) accountTableSource.getCashflowByBuildingForLandlordModel(landlordSelector.getSelectedId(), startDate.getDate(), endDate.getDate());
	}
}
