/*
 * Lists the invoices for one landlord over a date range. prepare loads the landlord selector, and
 * createTableModel fetches that landlord's invoices from a DateTableSource, applies the filter and
 * sorts them with an OwnerSortModel. createReport prints the sorted rows through
 * InvoiceListForOneLandlord.xml, with the landlord's name and address and the chosen dates.
 * sortedModel links the table build to printing and totals, so createReport and getTotalsModel
 * rely on an earlier successful createTableModel.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.invoice.InvoiceForOneLandlordTableModel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class LandlordInvoiceReport extends ReportDefinition {

	private static Logger log = LoggerFactory.getLogger (LandlordInvoiceReport
			.class);
	private SortableTableModel sortedModel;
	private SortedFilterComboBox landlordSelector;
	private JPanel optionsPanel;
	private DatePickerField startDate;
	private DatePickerField endDate;

	public LandlordInvoiceReport (ReportActionListener reportActionListener,
			ReportDocumentListener reportDocumentListener, ReportPanel
			reportPanel, UiContext uiContext) {
		super (reportActionListener, reportDocumentListener, reportPanel,
				uiContext);

		final StyledFormPanel panel = new StyledFormPanel (0);
		startDate = new DatePickerField (uiContext);
		endDate = new DatePickerField (uiContext);
		// Edits to either date go to the shared document listener, while a change of landlord goes
		// to the action listener.
		startDate.getDocument ().addDocumentListener
				(reportDocumentListener);
		endDate.getDocument ().addDocumentListener
				(reportDocumentListener);

		landlordSelector = new SortedFilterComboBox ();
		landlordSelector.addActionListener (reportActionListener);
		panel.addLabeledField ("Select Landlord", landlordSelector);
		// The landlord selector takes its own row, and the two dates share the next one.
		panel.nextLine ();
		panel.addLabeledComponent ("Start date", startDate);
		panel.addLabeledComponent ("End date", endDate);

		optionsPanel = panel.getBuilder ().getPanel ();
	}

	public static final String REPORT_NAME = "List all invoices for one landlord";
	private static final InvoiceForOneLandlordTableModel
			EMPTY_MODEL = new InvoiceForOneLandlordTableModel (new
					String[ 0 ][ 0 ]);

	/**
	 * Money sits in column 3, so on the total row column 2 holds the Total: label.
	 */
	private TotalRowCellRenderer cellRenderer = new TotalRowCellRenderer
			(3);

	@Override
	public TableCellRenderer getCellRenderer () { return cellRenderer; }

	public TableModel createDataModel () { return EMPTY_MODEL; }

	public String getReportName () { return REPORT_NAME; }

	public boolean isSortable () { return true; }

	public JFreeReport createReport () {
		final JFreeReport report = ReportHelper.loadReport (getTemplateName ());
		// Prints the most recent sorted model after passing it through removeLastRow.
		report.setDataFactory (new TableDataFactory ("default",
				removeLastRow (sortedModel)));
		report.setQuery ("default");

		// A landlord must be selected, since the result is used without a null check.
		final Landlord landlord = landlordSelector.getSelectedEntry ();
		report.setProperty ("report.landlord.name", landlord.getName ());
		report.setProperty ("report.landlord.address", landlord.getAddress ());
		// City and state are joined with a comma and a space, as in "Springfield, IL".
		report.setProperty ("report.landlord.cityAndState", landlord.getCity
				() + ", " + landlord.getState ());
		report.setProperty ("report.landlord.country", landlord.getCountry ());
		report.setProperty ("report.landlord.zip", landlord.getZip ());

		report.setProperty ("report.startDate", startDate.formatDate ());
		report.setProperty ("report.endDate", endDate.formatDate ());

		ReportHelper.setReportLogo (report);
		applyTitle (report);
		return report;
	}

	public void prepare () { landlordSelector.loadItems (); }

	public TableModel createTableModel () {
		final int landlordId = landlordSelector.getSelectedId ();
		// An id of -1 means nothing is selected. The user is told, busy is set and the empty model
		// is returned, while sortedModel keeps its previous value.
		if (landlordId == -1) {
			MessageDialogs.showReportError ("No landlord has been selected");
			setBusy (true);
			return EMPTY_MODEL;
		} else {
			final DateTableSource source = (DateTableSource) InjectorLocator.getInjector ()
					.getInstance (DateTableSource.class);
			final GenericTableModel
					tableModel = (GenericTableModel) source.getLandlordInvoices (landlordId, startDate.getDate (),
					endDate.getDate ());
			checkEmpty (tableModel);

			// The filter is a field initialized before the constructor body runs, so it is ready
			// here even though it is declared below.
			tableModel.setFilter (filter);
			sortedModel = new OwnerSortModel (tableModel);
			return sortedModel;
		}
	}

	private ReportFilter filter = new ReportFilter ();

	public TableModel getTotalsModel () { return sortedModel; }

	public void configureTable (JTable table) {
		// Columns 0, 1 and 3 get a width of 50, and column 2, the widest, gets 200.
		setColumnWidth (table, 0, 50);
		setColumnWidth (table, 1, 50);
		setColumnWidth (table, 2, 200);
		setColumnWidth (table, 3, 50);
	}

	public JPanel getOptionsPanel () { return optionsPanel; }

	protected String getTemplateName () {
		return "InvoiceListForOneLandlord.xml";
	}

}
