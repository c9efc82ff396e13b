/*
 * Runs the late-entries report grouped by unit for one chosen building. The constructor builds a
 * building combo box and a chart-type selector, both wired to the action listener, and lays them
 * out in the options panel. createTableModel checks that a building is selected, loads that
 * building's late entries from AccountDataSource2 into entries and sets the LateUnitComparator on
 * the result. It stores the model in tableModel. createReport prints from tableModel and fills
 * five building properties for the template. createPieChart draws from entries, so the table has
 * to be loaded first. prepare reloads the building list and restores the chart choice.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByUnitForBuildingTotalsTableModel;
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

public class LateUnitsForBuildingReport extends LateEntriesReport
{

    public static final String TITLE = "Late accounting entries grouped by units for one building";
    private BuildingComboBox buildingSelector;
    private JPanel optionsPanel;
    private GenericTableModel tableModel;

    private LateUnitComparator comparator = new LateUnitComparator();
    /**
     * Passes 3 and 5 as its middle arguments, where the account and tenant late reports pass 2 and
     * 6.
     */
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1, 3, 5, -1);
    /**
     * Filled by loadTableModel and read by createPieChart. It stays null until a load has
     * happened.
     */
    private Vector<AccountEntry> entries;
    private final LateAccountingEntriesByUnitForBuildingTotalsTableModel emptyTableModel = new LateAccountingEntriesByUnitForBuildingTotalsTableModel(new String[][]{});

    public LateUnitsForBuildingReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);
        buildingSelector = new BuildingComboBox(1);
        // The report's action listener is added to the combo box, so selection changes reach it.
        buildingSelector.addActionListener(actionListener);

        StyledFormPanel styledFormPanel = new StyledFormPanel(0);
        styledFormPanel.addLabeledField("Select Building", buildingSelector);
        styledFormPanel.nextLine();
        styledFormPanel.addLabeledField("Chart Type", this.createGraphSelector(actionListener));
        // Two rows, building then chart type. getPanel2 returns this panel.
        optionsPanel = styledFormPanel.getBuilder().getPanel();
    }

    public boolean hasChart()
    {
        return true;
    }

    protected Comparator<Vector<?>> getComparator()
    {
        return this.comparator;
    }

    public TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    public TableModel createDataModel()
    {
        return this.emptyTableModel;
    }

    private void reloadBuildings()
    {
        buildingSelector.loadBuildings();
    }

    public JFreeReport createReport()
    {
        // -1 means no building is selected. In that case an error dialog appears and null is
        // returned instead of a report.
        if (buildingSelector.getSelectedBuildingId() == -1)
        {
            MessageDialogs.showError("A building must first be selected", "Error Printing Report");
            return null;
        }
        JFreeReport report;
        report = ReportHelper.loadReport(getTemplateName());

        // Prints from the model kept by the last createTableModel call, passed through
        // removeLastRow.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
        report.setQuery("default");

        Building building = buildingSelector.getSelectedBuilding();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // City and state are joined with a comma and a space, so "Springfield" and "IL" become
        // "Springfield, IL".
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());


        ReportHelper.setReportLogo(report);

        applyTitle(report);

        applyGraph(report);
        return report;
    }

    protected String getTemplateName()
    {
        return "LateAccountingEntriesByUnitForOneBuilding.xml";
    }

    public void prepare()
    {
        // reload the building list while keeping the current selection
        Object selectedItem = this.buildingSelector.getSelectedItem();
        // Unlike the account report, the selection is restored from the saved item object rather
        // than from an id. Whether it comes back depends on the reloaded list holding a matching
        // item.
        reloadBuildings();
        this.buildingSelector.setSelectedItem(selectedItem);
        restoreGraphType();
    }

    protected GenericTableModel loadTableModel()
    {
        AccountDataSource2 dataSource = ServiceLocator.current().getInstance(AccountDataSource2.class);
        // The id comes from the selector, and the list is kept in entries for the pie chart.
        entries = dataSource.getLateEntriesForBuilding(buildingSelector.getSelectedBuildingId());
        return LateAccountingReports.lateUnitEntries(entries);
    }

    public TableModel createTableModel()
    {
        if (buildingSelector.getSelectedBuildingId() == -1)
        {
            MessageDialogs.showError("A building must first be selected", "Error Printing Report");
            // With no selection, the error is shown, setBusy(true) is called and the zero-row
            // placeholder is returned. tableModel keeps its previous value.
            setBusy(true);
            return createDataModel();
        }
        UiUtil.clearBusy();
        GenericTableModel dataModal;
        dataModal = loadTableModel();
        checkEmpty((TableModel) dataModal);
        dataModal.setComparator(getComparator());
        // Kept so createReport prints what the table shows.
        this.tableModel = dataModal;
        UiUtil.restoreCursorIfIdle();
        return dataModal;
    }

    public boolean isSortable()
    {
        return false;
    }

    public JPanel getPanel2()
    {
        return optionsPanel;
    }


    public String getReportName()
    {
        return TITLE;
    }

    public void configureTable(JTable reportTable)
    {
        setColumnWidth(reportTable, 0, 75);
        setColumnWidth(reportTable, 2, 200);
        setColumnWidth(reportTable, 3, 150);
        setColumnWidth(reportTable, 4, 150);
        // Six columns, 0 to 5, are sized. Column 1 is set last and is narrowest at 50, and column
        // 2 is widest at 200.
        setColumnWidth(reportTable, 1, 50);
        setColumnWidth(reportTable, 5, 75);
    }

    public BufferedImage createPieChart()
    {
        // Draws from the entries of the last successful load.
        return ChartReports.renderUnitPie(entries, true);
    }

    public String getDefaultGraphType()
    {
        // Matches the second of the two choices getGraphTypes offers.
        return "Pie Chart";
    }

    public String[] getGraphTypes()
    {
        return new String[]{"None", "Pie Chart"};
    }
}
