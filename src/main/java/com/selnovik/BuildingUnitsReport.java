/*
 * Lists the units of one building. prepare fills the building combo box, and createTableModel asks
 * a TableModelFactory2 for the chosen building's units and wraps them in a
 * TwoColumnSortTableModel. createReport applies copyModel to that model and prints it through
 * UnitList.xml, together with the building's name and address. The tableModel field carries the
 * result from createTableModel to createReport and getTotalsModel, so both of them need a prior
 * successful build.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.UnitTableModel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class BuildingUnitsReport extends ReportDefinition {

	private static Logger
			log = LoggerFactory.getLogger (BuildingUnitsReport.class);
	public static final String REPORT_NAME = "List all units for a building";
	private TableModel tableModel;
	
	private static final UnitTableModel
			EMPTY_MODEL = new UnitTableModel (new String[ 0 ][ 0 ]);
	private JPanel optionsPanel;
	private BuildingComboBox buildingSelector;
	{
		// Runs after super() returns but before the constructor body, so the selector already
		// exists when the body registers the action listener on it.
		buildingSelector = new BuildingComboBox (1);
	}

	public BuildingUnitsReport (ReportActionListener reportActionListener,
			ReportDocumentListener reportDocumentListener, ReportPanel reportPanel,
			UiContext uiContext) {
		super (reportActionListener, reportDocumentListener, reportPanel,
				uiContext);
		buildingSelector.addActionListener (reportActionListener);
		final StyledFormPanel panel = new StyledFormPanel (0);
		panel.addLabeledField ("Building", buildingSelector);
		optionsPanel = panel.getBuilder ().getPanel ();
	}

	public String getReportName () { return REPORT_NAME; }

	public TableModel createDataModel () { return EMPTY_MODEL; }

	public boolean isSortable () { return true; }

	public JFreeReport createReport () {
		final JFreeReport report = ReportHelper.loadReport (getTemplateName ());
		report.setDataFactory (new TableDataFactory ("default",
				copyModel (tableModel)));
		report.setQuery ("default");
		// A building must be selected, since the calls below use the result without a null check.
		final Building building = buildingSelector.getSelectedBuilding ();
		report.setProperty ("report.building.name", building.getName ());
		report.setProperty ("report.building.address", building.getAddress ());
		// City and state are joined with a comma and a space, so Springfield and IL give
		// "Springfield, IL".
		report.setProperty ("report.building.cityAndState", building.getCity ()
				+ ", " + building.getState ());
		report.setProperty ("report.building.country", building.getCountry ());
		report.setProperty ("report.building.zip", building.getZip ());

		ReportHelper.setReportLogo (report);
		applyTitle (report);
		return report;
	}

	public void configureTable (JTable table) {
		// Column 0 is kept narrow at 20, column 1 is set to 150 and column 2 is the widest at 300.
		setColumnWidth (table, 0, 20);
		setColumnWidth (table, 2, 300);
		setColumnWidth (table, 1, 150);
	}

	public JPanel getOptionsPanel () { return optionsPanel; }

	public void prepare () { buildingSelector.loadBuildings (); }

	public TableModel getTotalsModel () { return tableModel; }

	public TableModel createTableModel () {
		final Building building = buildingSelector.getSelectedBuilding ();
		// A build needs both a non-null building and an id other than -1.
		if (building != null) {
			final int buildingId = buildingSelector.getSelectedBuildingId ();

			if (buildingId != -1) {
				final TableModelFactory2 source = (TableModelFactory2)
						InjectorLocator.getInjector ().getInstance (TableModelFactory2.class);
				tableModel = new TwoColumnSortTableModel (source
						.createTableModel (buildingId));
				checkEmpty (tableModel);
				return tableModel;
			}
		}
		// If either check fails, the user sees this error, busy is set and the empty model is
		// returned. The tableModel field then keeps whatever an earlier build stored.
		MessageDialogs.showReportError ("A building must first be selected");
		setBusy (true);
		return EMPTY_MODEL;
	}

	protected String getTemplateName () { return "UnitList.xml"; }

}
