/*
 * Builds an unfiltered security deposit list for a date range. The constructor lays out two date
 * pickers and registers the shared document listener on both. createTableModel queries
 * RentReportSource for that range, runs checkEmpty, applies DepositSummaryHelper and stores the
 * ValueSortTableModel wrapper in sortedModel. createReport and getTotalsModel both read that
 * stored wrapper, so a table must be built before either is used.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.securityList.SecurityDepositTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Security deposit list over a date range with no building or landlord filter. It is sortable and
 * uses the summary helper.
 */
public class SecurityDepositReport extends ReportDefinition {
	public static final String title = "List of security deposits";
	/**
	 * Null until createTableModel first runs, and replaced on each later run, so createReport and
	 * getTotalsModel read whichever query ran last.
	 */
	private SortableTableModel sortedModel;
	/**
	 * Static: every instance shares this empty model from createDataModel.
	 */
	private static final SecurityDepositTableModel depositModel = new SecurityDepositTableModel(new String[][]{});
	/**
	 * One instance per report, applied to every fresh query model before it is wrapped.
	 */
	private DepositSummaryHelper helper = new DepositSummaryHelper();
	private DepositCellRenderer cellRenderer = new DepositCellRenderer(6);
	private JPanel parameterPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;

	public SecurityDepositReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);

		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		// Edits to either date reach the listener passed to the constructor.
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		StyledFormPanel layout = new StyledFormPanel(0);
		layout.addLabeled("Start date", startDateField);
		layout.addLabeled("End date", endDateField);
		// Built once here; getPanel2 returns this same panel on every call.
		parameterPanel = layout.getBuilder().getPanel();
	}

	@Override
	public JPanel getPanel2() {
		return parameterPanel;
	}

	@Override
	public String getReportName() {
		return title;
	}
	
	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	@Override
	public TableModel createDataModel() {
		return depositModel;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// createTableModel must have run to set sortedModel. The printout drops the last row,
		// which the table and getTotalsModel keep.
		report.setDataFactory(new TableDataFactory("default",removeLastRow(sortedModel)));
		report.setQuery("default");
		// The dates are read from the fields when the report is built, so they show the current
		// text, which may differ from the range used by the last query.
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
		return true;
	}

	@Override
	public TableModel createTableModel() {
		// The source is looked up through the injector on each call, not held in a field.
		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		// Empty check, then the helper, then the ValueSortTableModel wrapper used by every later
		// step.
		GenericTableModel model = (GenericTableModel) regTable.securityDeposits(startDateField.getDate(), endDateField.getDate());
		checkEmpty(model);
		model.applyHelper(helper);
		sortedModel = new ValueSortTableModel(model);
		return sortedModel;
	}
	
	@Override
	protected String getTemplateName() {
		return "SecurityDepositList.xml";
	}
}
