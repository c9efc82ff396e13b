/*
 * Builds the all-invoices report from a start and end date. createTableModel fetches the invoices
 * in that range from a DateTableSource, applies the report's filter and wraps them in an
 * OwnerSortModel. createReport then feeds that same sorted model into the InvoiceList.xml
 * template. The sortedModel field links the two steps, so createTableModel must run before
 * createReport or getTotalsModel, which otherwise read null. Edits to either date field are
 * reported to the shared ReportDocumentListener.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.invoice.InvoiceForOneLandlordTableModel;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class AllInvoicesReport extends ReportDefinition {
	
	/**
	 * Assigned only by createTableModel and read again for printing and totals; it stays null
	 * until the first table build.
	 */
	private SortableTableModel sortedModel;
	public static final String REPORT_NAME = "List all invoices";
	/**
	 * Shown before any query has run; it is built from an empty array, so it holds no rows.
	 */
	private static final InvoiceForOneLandlordTableModel EMPTY_MODEL
			= new InvoiceForOneLandlordTableModel (new String[ 0 ][ 0 ]);
	
	private TotalRowCellRenderer
			cellRenderer = new TotalRowCellRenderer ();
	private JPanel optionsPanel;
	private DatePickerField startDate;
	private DatePickerField endDate;
	private ReportFilter filter = new ReportFilter ();

	public AllInvoicesReport (ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel
			, UiContext uiContext) {
		super (reportActionListener, reportDocumentListener, reportPanel,
				uiContext);

		startDate = new DatePickerField (uiContext);
		endDate = new DatePickerField (uiContext);
		startDate.getDocument ().addDocumentListener
				(reportDocumentListener);
		endDate.getDocument ().addDocumentListener
				(reportDocumentListener);

		final StyledFormPanel panel = new StyledFormPanel (0);
		panel.addLabeledComponent ("Start date", startDate);
		panel.addLabeledComponent ("End date", endDate);

		optionsPanel = panel.getBuilder ().getPanel ();
		// Amounts sit in column 3, so on a total row the renderer puts the amount there and the
		// Total: label in column 2.
		cellRenderer.setAmountColumn (3);
	}

	public TableModel createDataModel () { return EMPTY_MODEL; }

	public String getReportName () { return REPORT_NAME; }

	public JPanel getOptionsPanel () { return optionsPanel; }

	@Override
	public JFreeReport createReport () {
		final JFreeReport
				report = ReportHelper.loadReport (getTemplateName ());
		// The printed rows are the sorted table passed through removeLastRow, so the print follows
		// the order the user sorted on screen.
		report.setDataFactory (new TableDataFactory ("default",
				removeLastRow (sortedModel)));
		report.setQuery ("default");
		// The dates go to the template as formatted text, under the property names it reads.
		report.setProperty ("report.startDate", startDate.formatDate ());
		report.setProperty ("report.endDate", endDate.formatDate ());

		ReportHelper.setReportLogo (report);
		applyTitle (report);
		return report;
	}

	@Override
	public TableCellRenderer getCellRenderer () { return cellRenderer; }

	public boolean isSortable () { return true; }

	@Override
	public TableModel createTableModel () {

		final DateTableSource
				source = (DateTableSource) InjectorLocator.getInjector ().getInstance
				(DateTableSource.class);
		final GenericTableModel
				tableModel = (GenericTableModel) source.getAllInvoices (startDate.getDate (),
				endDate.getDate ());
		// The check runs on the raw source model, before the filter and the sort wrapper are
		// added.
		checkEmpty (tableModel);

		tableModel.setFilter (filter);
		sortedModel = new OwnerSortModel (tableModel);
		return sortedModel;
	}

	@Override
	public TableModel getTotalsModel () {
		return sortedModel;
	}

	protected String getTemplateName () { return "InvoiceList.xml"; }

}
