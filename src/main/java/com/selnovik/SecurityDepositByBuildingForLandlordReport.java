/*
 * Defines a deposit report grouped by building for one landlord, chosen in a SortedFilterComboBox
 * beside start and end date pickers. createTableModel queries the injector's RentReportSource and
 * runs the result through checkEmpty and the column helper. It then wraps the result in a
 * StringSortTableModel and stores it in sortedModel. createReport and getTotalsModel both read
 * sortedModel, so createTableModel must run before either of them. The printed report also carries
 * the landlord's address and the two formatted dates.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.securityList.SecurityDepositByBuildingTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityDepositByBuildingForLandlordReport extends ReceiptFieldPanel {
	private static Logger logger = LoggerFactory.getLogger(SecurityDepositByBuildingForLandlordReport.class);
	public static final String title = "List of security deposits grouped by building for one landlord";
	private SortableTableModel sortedModel;
	/**
	 * Static, so every instance of this report returns the same empty placeholder from
	 * createDataModel.
	 */
	private static final SecurityDepositByBuildingTableModel depositModel = new SecurityDepositByBuildingTableModel(new String[][]{});
	private ColumnComparator helper = new ColumnComparator(0, 2);
	private DepositCellRenderer cellRenderer = new DepositCellRenderer(7);
	private JPanel parameterPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();
	
	public SecurityDepositByBuildingForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
		
		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		// Edits to either date field are reported to the shared document listener.
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		landlordSelector.addActionListener(actionListener);
		// Hands the landlord selector to the ReceiptFieldPanel base class, and the label created
		// below goes to setLabel.
		setField(landlordSelector);
		StyledFormPanel layout = new StyledFormPanel(0);
		setLabel(layout.addLabeledField("Landlord", landlordSelector));
		layout.nextLine();
		layout.addLabeled("Start date", startDateField);
		layout.addLabeled("End date", endDateField);
		// Built once. getPanel2 always returns this same panel.
		parameterPanel = layout.getBuilder().getPanel();
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}
	
	@Override
	public String getReportName() {
		return title;
	}

	@Override
	public TableModel createDataModel() {
		return depositModel;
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
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The data factory gets removeLastRow applied to sortedModel, while getTotalsModel returns
		// sortedModel itself. sortedModel is null until createTableModel has run.
		report.setDataFactory(new TableDataFactory("default",removeLastRow(sortedModel)));
		report.setQuery("default");
		// The landlord is read from the selector as it stands now, which may differ from the one
		// used when the table was built.
		Landlord l = landlordSelector.getSelectedEntry();
		report.setProperty("report.landlord.name", l.getName());
		report.setProperty("report.landlord.address", l.getAddress());
		report.setProperty("report.landlord.cityAndState", l.getCity()+", "+l.getState());
		report.setProperty("report.landlord.country", l.getCountry());
		report.setProperty("report.landlord.zip", l.getZip());
		report.setProperty("report.startDate", startDateField.formatDate());	
		report.setProperty("report.endDate", endDateField.formatDate());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public TableModel getTotalsModel() {
		// Returns the full sorted model, not the trimmed copy passed to the report.
		return sortedModel;
	}
	
	@Override
	public boolean isSortable() {
		// Sorting is switched off even though the rows are wrapped in a sortable model.
		return false;
	}

	@Override
	public TableModel createTableModel() {
		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		// Uses the selected landlord id and both dates unchecked: unlike the single-building
		// reports, there is no -1 guard here.
		GenericTableModel model = (GenericTableModel) regTable.securityDepositsByBuildingForLandlord(landlordSelector.getSelectedId(), startDateField.getDate(), endDateField.getDate());
		checkEmpty(model);
		// The ColumnComparator is applied to the raw model before it is wrapped for sorting.
		model.applyHelper(helper);
		sortedModel = new StringSortTableModel(model);
		return sortedModel;
	}
	
	@Override
	protected String getTemplateName() {
		return "SecurityDepositListByBuildingForOneLandlord.xml";
	}
}
