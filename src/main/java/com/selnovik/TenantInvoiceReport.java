/*
 * Lists the invoices for one tenant over a date range. prepare loads the tenant selector, and
 * createTableModel checks the selection and, for role-two users, a one-year limit on the start
 * date. It then fetches the tenant's invoices from a DateTableSource, filters them and sorts them
 * with a PropertySortModel. createReport prints those rows through InvoiceListForOneTenant.xml
 * with the tenant's name, address and dates. sortedModel is shared by createTableModel,
 * createReport and getTotalsModel, so the table must be built first.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.invoice.InvoiceForOneTenantTableModel;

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

public class TenantInvoiceReport extends ReportDefinition {

	private static Logger log = LoggerFactory.getLogger (TenantInvoiceReport
			.class);
	private SortableTableModel sortedModel;
	private TenantComboBox tenantSelector;
	private JPanel optionsPanel;
	private DatePickerField startDate;
	private DatePickerField endDate;

	public TenantInvoiceReport (ReportActionListener reportActionListener,
			ReportDocumentListener reportDocumentListener,
			ReportPanel reportPanel, UiContext uiContext) {
		super (reportActionListener, reportDocumentListener, reportPanel,
				uiContext);

		final StyledFormPanel panel = new StyledFormPanel (0);
		startDate = new DatePickerField (uiContext);
		endDate = new DatePickerField (uiContext);
		startDate.getDocument ().addDocumentListener
				(reportDocumentListener);
		// Edits to either date go to the shared document listener, while a change of tenant goes
		// to the action listener.
		endDate.getDocument ().addDocumentListener (reportDocumentListener);

		tenantSelector = new TenantComboBox (true);
		tenantSelector.addActionListener (reportActionListener);
		panel.addLabeledField ("Select Tenant", tenantSelector);
		panel.nextLine ();
		panel.addLabeledComponent ("Start date", startDate);
		panel.addLabeledComponent ("End date", endDate);

		optionsPanel = panel.getBuilder ().getPanel ();
	}

	public static final String REPORT_NAME = "List all invoices for one tenant";
	private static final InvoiceForOneTenantTableModel
			EMPTY_MODEL = new InvoiceForOneTenantTableModel (new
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

	public JFreeReport createReport () {
		final JFreeReport report = ReportHelper.loadReport (getTemplateName ());
		report.setDataFactory (new TableDataFactory ("default",
				removeLastRow (sortedModel)));
		report.setQuery ("default");
		// A tenant must be selected, since the result is used without a null check.
		final Tenant tenant = tenantSelector.getSelectedTenant ();
		report.setProperty ("report.tenant.name", tenant.getFullName ());
		report.setProperty ("report.tenant.address", tenant.getAddress ());
		report.setProperty ("report.tenant.cityAndState", tenant
				.getCity () + ", " + tenant.getState ());
		report.setProperty ("report.tenant.country", tenant.getCountry ());
		report.setProperty ("report.tenant.zip", tenant.getZip ());
		report.setProperty ("report.startDate", startDate.formatDate ());
		report.setProperty ("report.endDate", endDate.formatDate ());

		ReportHelper.setReportLogo (report);
		applyTitle (report);
		return report;
	}

	public boolean isSortable () { return true; }

	public TableModel createTableModel () {
		final int tenantId = tenantSelector.getSelectedId ();
		// An id of -1 means no tenant is selected. The empty model is returned and sortedModel is
		// left as it was.
		if (tenantId == -1) {
			MessageDialogs.showReportError ("No tenant has been selected");
			setBusy (true);
			return EMPTY_MODEL;
		} else {

			// Only role-two users are held to the one-year window; everyone else skips both
			// checks.
			if (UserSession.isRoleTwo ()) {
				// An unset start date is filled in with one year ago, which changes the visible
				// date field before the age check runs.
				if (DateUtils.isUnset (startDate.getDate ()))
					startDate.setDate (DateUtils.getOneYearAgo ());
				// A start date older than one year stops the build with an error and the empty
				// model. The end date is not checked.
				if (DateUtils.isOlderThanOneYear (startDate.getDate ())) {
					MessageDialogs.showReportError ("You are not authorized to " +
							"view " + "Invoices older than a year.");
					setBusy (true);
					return EMPTY_MODEL;
				}
			}

			final DateTableSource source = (DateTableSource) InjectorLocator.getInjector ()
					.getInstance (DateTableSource.class);
			final GenericTableModel tableModel = (GenericTableModel) source.getTenantInvoices (tenantId,
					startDate.getDate (), endDate.getDate ());
			checkEmpty (tableModel);

			tableModel.setFilter (filter);
			// This report sorts with PropertySortModel, where the landlord and all-invoices
			// reports use OwnerSortModel.
			sortedModel = new PropertySortModel (tableModel);
			return sortedModel;
		}
	}

	private ReportFilter filter = new ReportFilter ();

	public TableModel getTotalsModel () { return sortedModel; }

	public void prepare () { tenantSelector.loadItems (); }

	public void configureTable (JTable table) {
		// Columns 0, 1 and 3 get a width of 50, and column 2, the widest, gets 200.
		setColumnWidth (table, 0, 50);
		setColumnWidth (table, 1, 50);
		setColumnWidth (table, 2, 200);
		setColumnWidth (table, 3, 50);
	}

	public JPanel getOptionsPanel () { return optionsPanel; }

	protected String getTemplateName () {
		return "InvoiceListForOneTenant.xml";
	}

}
