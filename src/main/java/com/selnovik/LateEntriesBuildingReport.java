/*
 * Builds the late accounting entries report for one building chosen in a combo box. prepare
 * reloads the building list and keeps the current choice. createTableModel checks that a building
 * is chosen, loads its late entries into entries and wraps the table in a sorted model kept in
 * sortedModel. createReport and the chart methods then read those two fields, so they reflect the
 * latest createTableModel call. An id of -1 counts as no building chosen, and both
 * createTableModel and createReport stop with an error dialog in that case.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForBuildingTableModel;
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

public  class LateEntriesBuildingReport extends LateEntriesReport {


    private BuildingComboBox buildingCombo;

     private SortableTableModel sortedModel;

    private Vector<AccountEntry> entries;

    private BuildingEntryComparator comparator = new BuildingEntryComparator();

    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1,3,
	    5,-1);

    public static final String title = "Late accounting entries for a building";

    /**
     * Zero-row table returned by createDataModel, which createTableModel falls back to when no
     * building is chosen.
     */
    private final LateAccountingEntriesForBuildingTableModel emptyModel = new LateAccountingEntriesForBuildingTableModel(new String[0][0]);

    private JPanel selectorPanel;

    public LateEntriesBuildingReport(ReportActionListener listener,
            ReportDocumentListener docListener, ReportPanel mainPanel, UiContext uiCtx) {
        super(listener, docListener, mainPanel, uiCtx);

	buildingCombo = new BuildingComboBox();
	// Choosing a building fires an action event to the shared report listener.
	buildingCombo.addActionListener(listener);

	StyledFormPanel panel = new StyledFormPanel(0);
	panel.addLabeledField("Select Building", buildingCombo);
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
    public  TableCellRenderer getCellRenderer() {
	return cellRenderer;
    }

     @Override
    public  TableModel createDataModel() {
	return emptyModel;
    }

     private void reloadBuildings() {

	 buildingCombo.loadBuildings();
    }

     @Override
    public  JFreeReport createReport() {

	// Stops before touching sortedModel or the building, and returns null in place of a report.
	if (buildingCombo.getSelectedBuildingId() == -1) {
	    MessageDialogs.showError("A building must first be selected",
		    "Error Printing Report");
	    return null;
	}

	JFreeReport report = ReportHelper.loadReport(getTemplateName());
	// The on-screen sorted table, passed through removeLastRow, is registered under the name
	// "default", which setQuery then selects as the report's data.
	report.setDataFactory(new TableDataFactory("default",
		removeLastRow(sortedModel)));
	report.setQuery("default");

	Building building = buildingCombo.getSelectedBuilding();
	report.setProperty("report.building.name", building.getName());

	report.setProperty("report.building.address", building.getAddress());

	// A city of "Avon" and a state of "OH" give "Avon, OH".
	report.setProperty("report.building.cityAndState", building.getCity()
		+ ", " + building.getState());

	report.setProperty("report.building.country", building.getCountry());

	report.setProperty("report.building.zip", building.getZip());

	ReportHelper.setReportLogo(report);
	applyGraph(report);
	applyTitle(report);
	return report;
    }

     @Override
    protected String getTemplateName() {
	return "LateAccountingEntriesForOneBuilding.xml";
    }

     @Override
    public void prepare() {
	// The current choice is read before the reload and set back after it, so refreshing the list
	// does not lose what the user picked.
	Object selectedBuilding = buildingCombo.getSelectedItem();
	reloadBuildings();
	restoreGraphType();
	buildingCombo.setSelectedItem(selectedBuilding);

    }

     @Override
    protected GenericTableModel loadTableModel() {
	AccountDataSource2 source = (AccountDataSource2) AppInjector.getInjector().getInstance(
		AccountDataSource2.class);
	entries = source.getLateEntriesForBuilding(buildingCombo
		.getSelectedBuildingId());

	return LateAccountingReports.lateForBuildingEntries(entries);

    }

     @Override
    public  TableModel createTableModel() {
	if (buildingCombo.getSelectedBuildingId() == -1) {
	    MessageDialogs.showError("A building must first be selected",
		    "Error Printing Report");
	    // The empty model keeps the table blank, and because nothing is loaded, entries and
	    // sortedModel keep their earlier values.
	    setBusy(true);
	    return createDataModel();
	}
	UiUtil.clearBusy();
	GenericTableModel model = loadTableModel();
	checkEmpty(model);
	// The comparator is set on the raw model before it is wrapped, and the wrapper is kept so
	// createReport prints the same rows the table shows.
	model.setComparator(getComparator());
	sortedModel =  new ContactSortModel(model);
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
	setColumnWidth(table, 2,200);
	setColumnWidth(table, 3,150);
	setColumnWidth(table, 4,150);
	setColumnWidth(table, 1,50);
	setColumnWidth(table, 5,75);
    }

    @Override
    public String getDefaultGraphType() {
	return "Bar Chart";
    }
    
    

    @Override
    public BufferedImage createPieChart() {
	// All three charts draw from entries set by the last loadTableModel call.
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
