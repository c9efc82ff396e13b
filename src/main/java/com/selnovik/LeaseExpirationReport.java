/*
 * Builds the expiring-lease report over a date range. createTableModel asks the injected
 * RentReportSource for leases ending between the two picked dates, checks for an empty result and
 * attaches the comparator. createReport then hands those rows to the JFreeReport template with the
 * dates as properties. createTableModel must run before createReport and getTotalsModel, which
 * read the tableModel it stores. Subclasses change ordering and layout through getComparator and
 * getTemplateName.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.lease.LeaseExpirationTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Leases that end between two dates, with no building or landlord filter. The list has no total
 * row, so the printout gets every row.
 */
public class LeaseExpirationReport extends ReportDefinition {
	public static final String TITLE = "List of expiring leases";
	/**
	 * Static empty model returned by createDataModel; being static, one instance is shared by this
	 * report and its subclasses.
	 */
	private static final LeaseExpirationTableModel leaseModel = new LeaseExpirationTableModel(new String[][]{});
	private ColumnComparator comparator = new ColumnComparator(1, 2);
	private GenericTableModel tableModel;
	private JPanel parameterPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;

	public LeaseExpirationReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);

		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		// Document listeners let the caller react whenever either date text changes.
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		StyledFormPanel layout = new StyledFormPanel(0);
		layout.addLabeled("Start date", startDateField);
		layout.addLabeled("End date", endDateField);
		parameterPanel = layout.getBuilder().getPanel();
	}

	@Override
	public JPanel getPanel2() {
		return parameterPanel;
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public TableModel createDataModel() {
		return leaseModel;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The data factory publishes the model as "default", the query name that setQuery selects
		// next.
		report.setDataFactory(new TableDataFactory("default", copyModel(tableModel)));
		report.setQuery("default");
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public TableModel createTableModel() {
		RentReportSource source = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		tableModel = (GenericTableModel) source.leaseExpiration(startDateField.getDate(), endDateField.getDate());
		checkEmpty(tableModel);
		// Goes through getComparator rather than the field so that a subclass override picks the
		// ordering.
		tableModel.setComparator(getComparator());
		return tableModel;
	}

	/**
	 * By end date, then tenant.
	 */
	protected Comparator<?> getComparator() {
		return comparator;
	}

	@Override
	protected String getTemplateName() {
		return "LeaseExpirationList.xml";
	}
}
