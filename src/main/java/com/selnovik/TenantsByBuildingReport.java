/*
 * Defines a tenant list report for one building, filtered by tenant status: a status picker and a
 * building picker choose the query. The result is wrapped in FirstColumnSortTableModel for the
 * screen table, and createReport prints it with the building's name and address. prepare reloads
 * the building list while keeping the prior choice, and rebuilds the status list for the user's
 * role. tableModel is set only by createTableModel, which must succeed before createReport or
 * getTotalsModel.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.tenant.TenantForOneBuildingTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

@SuppressWarnings("unused")
public class TenantsByBuildingReport extends ReportDefinition{
    private TableModel tableModel;
    private BaseComboBox<Building> buildingPicker;
    private JPanel optionsPanel;
    private BaseComboBox<String> statusPicker;
    public static final String TITLE = "List all tenants for one building";
    /**
     * Shared by all instances and empty; createDataModel returns it before any query runs.
     */
    private static final TenantForOneBuildingTableModel templateModel = new TenantForOneBuildingTableModel(new String[][]{});

    public TenantsByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel parent, UiContext uiContext){
        super(actionListener, documentListener, parent, uiContext);
        StyledFormPanel builder = new StyledFormPanel(0);
        // The picker starts with the full StatusFilter2.FILTER_LABELS list, and prepare replaces
        // that model every time it runs.
        statusPicker = new BaseComboBox<String>(StatusFilter2.FILTER_LABELS);
        statusPicker.setMaximumRowCount(15);
        // Both pickers forward selection changes to the caller's action listener.
        statusPicker.addActionListener(actionListener);
        statusPicker.setRenderer(new ColorCodedListRenderer());
        ComboBoxUtils.setMediumPrototype(statusPicker);
        buildingPicker = new BaseComboBox<Building>();
        buildingPicker.setMaximumRowCount(15);
        buildingPicker.addActionListener(actionListener);
        ComboBoxUtils.setWidePrototype(buildingPicker);

        builder.addLabeledField("Tenant Status", statusPicker);
        builder.nextLine();
        builder.addLabeledField("Select Building", buildingPicker);
        optionsPanel = builder.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel(){
        return templateModel;
    }

    @Override
    public String getReportName(){
        return TITLE;
    }

    @Override
    public boolean isSortable(){
        return true;
    }

    @Override
    public JFreeReport createReport(){
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The report reads copyModel's result rather than tableModel itself, where the receipt
        // reports pass their model through removeLastRow.
        report.setDataFactory(new TableDataFactory("default", copyModel(tableModel)));
        report.setQuery("default");

        // The building is read from the picker at print time, so the header follows the current
        // selection.
        Building buildingEntity = (Building) buildingPicker.getSelectedItem();
        report.setProperty("report.building.name", buildingEntity.getName());
        report.setProperty("report.building.address", buildingEntity.getAddress());
        report.setProperty("report.building.cityAndState", buildingEntity.getCity() + ", " + buildingEntity.getState());
        report.setProperty("report.building.country", buildingEntity.getCountry());
        report.setProperty("report.building.zip", buildingEntity.getZip());
        ReportHelper.setReportLogo(report);
        applyTitle(report);

        return report;
    }

    private void loadBuildings(){
        // Buildings are fetched through the injector on each call, so every prepare shows the
        // repository's current list.
        BuildingRepository repository = ServiceLocator.getInjector().getInstance(BuildingRepository.class);
        ComboBoxUtils.setItems(buildingPicker, repository.getAllBuildings());
    }

    @Override
    public TableModel createTableModel(){
        Building building = ((Building) buildingPicker.getSelectedItem());
        // With no building selected this returns null, not the template model as the receipt
        // reports do, and tableModel keeps its earlier value.
        if (building == null)
        {
			MessageDialogs.showReportError("No building has been selected");
			setBusy(true);
			return null;
		}
        int buildingID = building.getID();
        GridTableSource dataSource = ServiceLocator.getInjector().getInstance(GridTableSource.class);
        // The selected label's tenant status is passed; "All" passes -1.
        tableModel = new FirstColumnSortTableModel(dataSource.getTenantsByBuildingAndStatus(buildingID, TenantStatus.indexOfName(statusPicker.getSelectedItem().toString())));
		checkEmpty(tableModel);
        return tableModel;
    }

    @Override
    public TableModel getTotalsModel(){
        return tableModel;
    }

    @Override
    public void prepare(){
        // Saving the selection first and restoring it after loadBuildings keeps the user's
        // building choice across a reload.
        Object selectedItem = buildingPicker.getSelectedItem();
        loadBuildings();
        buildingPicker.setSelectedItem(selectedItem);
        // isRoleTwo users get only "Current" and "Potential". A new DefaultComboBoxModel selects
        // its first entry, which resets the status choice on every prepare.
        if(UserSession.isRoleTwo())
        {
            statusPicker.setModel(new DefaultComboBoxModel<String>(new String[]{ "Current", "Potential"}));
        }
        else
        {
            statusPicker.setModel(new DefaultComboBoxModel<String>(StatusFilter2.FILTER_LABELS));
        }
        
    }

    @Override
    public void configureTable(JTable newReportTable){
        setColumnWidth(newReportTable, 0, 100);
        setColumnWidth(newReportTable, 1, 10);
        setColumnWidth(newReportTable, 2, 50);
        setColumnWidth(newReportTable, 3, 150);
    }

    @Override
    public JPanel getPanel2(){
        return optionsPanel;
    }

    @Override
    protected String getTemplateName() {
        return "TenantListForOneBuilding.xml";
    }

}
