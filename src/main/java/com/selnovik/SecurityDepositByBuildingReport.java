/*
 * Defines a report of security deposits grouped by building across all buildings, filtered only by
 * a start date and an end date. createTableModel fetches rows from the injector's RentReportSource
 * and applies the column helper. It keeps the result as a StringSortTableModel in sortedModel.
 * createReport builds its data factory from sortedModel and getTotalsModel returns it, so both
 * depend on a prior createTableModel call.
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

public class SecurityDepositByBuildingReport extends ReportDefinition {
	public static final String title = "List of security deposits grouped by building";
	private SortableTableModel sortedModel;
	private JPanel parameterPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	/**
	 * Static and shared by all instances; it is the zero-row model returned by createDataModel.
	 */
	private static final SecurityDepositByBuildingTableModel depositModel = new SecurityDepositByBuildingTableModel(new String[][]{});
	private ColumnComparator helper = new ColumnComparator(0, 2);
	private DepositCellRenderer cellRenderer = new DepositCellRenderer(7);

	public SecurityDepositByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);

		StyledFormPanel layout = new StyledFormPanel(0);
		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		// Typing in either date field notifies the document listener passed to the constructor.
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		layout.addLabeled("Start date", startDateField);
		layout.addLabeled("End date", endDateField);
		// Built once in the constructor and returned as is by getPanel2.
		parameterPanel = layout.getBuilder().getPanel();
	}

	@Override
	public JPanel getPanel2() {
		return parameterPanel;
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
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// sortedModel is null until createTableModel has run. The report receives removeLastRow
		// applied to it, not the model itself.
		report.setDataFactory(new TableDataFactory("default",removeLastRow(sortedModel)));
		report.setQuery("default");
		// Each date is formatted by its field at the moment the report is created.
		report.setProperty("report.startDate", startDateField.formatDate());	
		report.setProperty("report.endDate", endDateField.formatDate());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public TableModel getTotalsModel() {
		return sortedModel;
	}
	
	@Override
	public boolean isSortable() {
		// Column sorting is off for this report.
		return false;
	}

	@Override
	public TableModel createTableModel() {
		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		GenericTableModel model = (GenericTableModel) regTable.securityDepositsByBuilding(startDateField.getDate(), endDateField.getDate());
		// checkEmpty runs before the helper and the wrapper, and on the raw query result.
		checkEmpty(model);
		model.applyHelper(helper);
		sortedModel = new StringSortTableModel(model);
		return sortedModel;
	}
	
	@Override
	protected String getTemplateName() {
		return "SecurityDepositListByBuilding.xml";
	}
}
