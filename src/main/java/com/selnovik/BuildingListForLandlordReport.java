/*
 * A report panel with a landlord selector. createTableModel loads the selected landlord's
 * buildings through a SimpleTableSource from the injector and keeps them in tableModel as a
 * SortableTableModel. createReport and getTotalsModel then read that stored model, so they depend
 * on createTableModel having run and succeeded first; until then tableModel is null.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.BuildingTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * The buildings of one selected landlord, shown in a sortable table.
 */
public class BuildingListForLandlordReport extends ReceiptFieldPanel {

	public static final String TITLE = "List all buildings for one landlord";
	private TableModel tableModel;
	/**
	 * One shared model with no rows, returned whenever no landlord is selected.
	 */
	private static final BuildingTableModel emptyModel = new BuildingTableModel(new String[0][]);
	private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();
	private JPanel parameterPanel;

	public BuildingListForLandlordReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext uiContext) {
		super(reportActionListener, reportDocumentListener, reportPanel, uiContext);
		// Changes to the chosen landlord reach the report's action listener.
		landlordSelector.addActionListener(reportActionListener);
		setField(landlordSelector);
		StyledFormPanel layout = new StyledFormPanel(0);
		setLabel(layout.addLabeledField("Landlord", landlordSelector));
		parameterPanel = layout.getBuilder().getPanel();
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public TableModel createDataModel() {
		return emptyModel;
	}

	@Override
	public JPanel getPanel2() {
		return parameterPanel;
	}

	@Override
	public void prepare() {
		graphTypeKey();
	}

	@Override
	protected String getTemplateName() {
		return "BuildingListForOneLandlord.xml";
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The report gets a copy of the table model, not the model itself.
		report.setDataFactory(new TableDataFactory("default", this.copyModel(tableModel)));
		report.setQuery("default");
		// The landlord details come from the selection as it is now, which can differ from the
		// landlord whose buildings were loaded into tableModel.
		Landlord l = landlordSelector.getSelectedEntry();
		report.setProperty("report.landlord.name", l.getName());
		report.setProperty("report.landlord.address", l.getAddress());
		// City and state are joined with a comma, so city Lyon and state Rhône give "Lyon, Rhône".
		report.setProperty("report.landlord.cityAndState", l.getCity()+", "+l.getState());
		report.setProperty("report.landlord.country", l.getCountry());
		report.setProperty("report.landlord.zip", l.getZip());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public void configureTable(JTable table) {
		// Column 4 keeps its default width.
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 100);
		setColumnWidth(table, 2, 50);
		setColumnWidth(table, 3, 50);
		setColumnWidth(table, 5, 100);
	}

	@Override
	public TableModel createTableModel() {
		// An ID of -1 means no landlord is selected. The error is shown and the empty model is
		// returned, and tableModel keeps the value from any earlier run.
		if (landlordSelector.getSelectedId() == -1) {
			MessageDialogs.showReportError("A landlord must first be selected before generating this report");
			setBusy(true);
			return createDataModel();
		}
		SimpleTableSource tableSource = ServiceLocator.getInjector().getInstance(SimpleTableSource.class);
		tableModel = new SortableTableModel(tableSource.getTable(landlordSelector.getSelectedId()));
		checkEmpty(tableModel);
		return tableModel;
	}
}
