/*
 * Builds the expiring-lease report for one landlord. createTableModel fetches that landlord's rows
 * for the picked date range from the injected RentReportSource and attaches the comparator.
 * createReport fills a JFreeReport template with those rows plus the landlord's name and address.
 * createTableModel must run before createReport and getTotalsModel, since it alone sets
 * tableModel.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.lease.LeaseExpirationTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Leases of one landlord's buildings that end between two dates, grouped by building address.
 */
public class LeaseExpirationByBuildingForLandlordReport extends ReceiptFieldPanel {
	public static final String TITLE = "List of expiring leases grouped by building for one landlord";
	/**
	 * Static and shared by every instance; returned when no landlord is selected, so the view gets
	 * an empty table instead of a query result.
	 */
	private static final LeaseExpirationTableModel leaseModel = new LeaseExpirationTableModel(new String[][]{});
	/**
	 * Sorts on column indices 3, 1 and 4, the same order LeaseExpirationByBuildingReport uses.
	 */
	private ColumnComparator comparator = new ColumnComparator(3, 1, 4);
	private GenericTableModel tableModel;
	private JPanel parameterPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();

	public LeaseExpirationByBuildingForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);

		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		landlordSelector.addActionListener(actionListener);
		setField(landlordSelector);
		StyledFormPanel layout = new StyledFormPanel(0);
		// The landlord selector gets a line of its own; the two date fields share the next line.
		setLabel(layout.addLabeledField("Landlord", landlordSelector));
		layout.nextLine();
		layout.addLabeled("Start date", startDateField);
		layout.addLabeled("End date", endDateField);
		parameterPanel = layout.getBuilder().getPanel();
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
		// TableDataFactory serves the model under the name "default", which setQuery then selects
		// as the report's data source.
		report.setDataFactory(new TableDataFactory("default", copyModel(tableModel)));
		report.setQuery("default");
		Landlord l = landlordSelector.getSelectedEntry();
		report.setProperty("report.landlord.name", l.getName());
		report.setProperty("report.landlord.address", l.getAddress());
		// City and state are joined into one property as "city, state".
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
		return tableModel;
	}

	@Override
	public TableModel createTableModel() {
		// An id of -1 means no landlord is chosen; the error is shown and the query is skipped,
		// leaving tableModel as it was.
		if (landlordSelector.getSelectedId() == -1) {
			MessageDialogs.showReportError("A landlord must first be selected before generating this report");
			setBusy(true);
			return createDataModel();
		}
		RentReportSource source = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		tableModel = (GenericTableModel) source.leaseExpirationByBuildingForLandlord(landlordSelector.getSelectedId(), startDateField.getDate(), endDateField.getDate());
		checkEmpty(tableModel);
		tableModel.setComparator(comparator);
		return tableModel;
	}

	@Override
	protected String getTemplateName() {
		return "LeaseExpirationByBuildingForOneLandlordList.xml";
	}
}
