/*
 * Builds a table and optional pie chart of one landlord's accounting entries, grouped by category,
 * over a date range. It extends ReceiptFieldPanel and passes it the landlord combo and that
 * combo's label through setField and setLabel. createTableModel checks that a landlord is chosen,
 * loads entries straight into the entries field and wraps them in a sorted totals model kept in
 * totalsModel. createReport adds the landlord's name and address to the printed report. Both
 * createReport and createPieChart read the stored state, so a successful load must come first.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryBasicTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandlordCategoryEntriesReport extends ReceiptFieldPanel {
	private static Logger log = LoggerFactory.getLogger(LandlordCategoryEntriesReport.class);

	private GenericTableModel totalsModel;

	public static final String TITLE = "Accounting entries grouped by category for one landlord";
	public static final String SHORT_TITLE = "Accounting entries grouped by category";

    /**
     * Empty model with no rows, returned by createDataModel and therefore by createTableModel when
     * no landlord is chosen.
     */
    private final AccountEntryBasicTableModel model = new AccountEntryBasicTableModel(new String[][]{});
	/**
	 * One comparator instance, built from 3, 0 and 1, is attached to every totals model this
	 * report loads.
	 */
	private ColumnComparator sorter = new ColumnComparator(3, 0, 1);
	private TotalAmountCellRenderer renderer = new TotalAmountCellRenderer();

    /**
     * Set directly by loadEntries, with no setter involved, and read by createPieChart.
     */
    private Vector<AccountEntry> entries;
	private JPanel parameterPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private SortedFilterComboBox landlordCombo;

	public LandlordCategoryEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel parent, UiContext context) {
		super(actionListener, documentListener, parent, context);
		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		landlordCombo = new SortedFilterComboBox();

		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		landlordCombo.addActionListener(actionListener);
		// Gives the base class the landlord combo as its field; the label returned by
		// addLabeledField is passed on the same way.
		setField(landlordCombo);

        StyledFormPanel form = new StyledFormPanel(0);
		setLabel(form.addLabeledField("Landlord", landlordCombo));

        form.nextLine();
		form.addLabeledComponent("Start date", startDateField);
		form.addLabeledComponent("End date", endDateField);
		form.nextLine();
		form.addLabeledField("Chart Type", createGraphSelector(actionListener));
		parameterPanel = form.getBuilder().getPanel();
	}


	@Override
	public TableModel createDataModel() {
		return model;
	}

	@Override
	public boolean hasChart() {
		return true;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());

		// The cast relies on totalsModel holding the GenericTotalsTableModel stored by
		// createTableModel; removeLastRow passes the report that model without its final row.
		report.setDataFactory(new TableDataFactory("default", removeLastRow((GenericTotalsTableModel) totalsModel)));
		report.setQuery("default");
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());

		applyGraph(report);
		// The landlord is read once, so all five address properties come from the same object.
		Landlord landlord = landlordCombo.getSelectedEntry();
		report.setProperty("report.landlord.name", landlord.getName());
		report.setProperty("report.landlord.address", landlord.getAddress());
		// Joins city and state with a comma and space: a city of Springfield and a state of IL
		// give "Springfield, IL".
		report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
		report.setProperty("report.landlord.country", landlord.getCountry());
		report.setProperty("report.landlord.zip", landlord.getZip());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
		return report;
	}

	@Override
	public JPanel getPanel2() {
		return parameterPanel;
	}

	protected int getLandlordId() {
		return landlordCombo.getSelectedId();
	}

	protected LocalDate getStartDate() {
		return startDateField.getDate();
	}

	protected LocalDate getEndDate() {
		return endDateField.getDate();
	}

	protected GenericTableModel loadEntries() {
		TransactionRepository repository = ServiceLocator.instance().getInstance(TransactionRepository.class);
        // Uses the combo's id and the raw date fields, the same values getLandlordId, getStartDate
        // and getEndDate return.
        entries = repository.getLandlordSorted(landlordCombo.getSelectedId(), startDateField.getDate(), endDateField.getDate());
        return TableModelFactory.createLandlordCategoryModel(entries);
	}

    @Override
    public TableModel createTableModel() {
		// An id of -1 means no landlord is chosen: the error is shown and the empty placeholder is
		// returned, and totalsModel and entries keep whatever an earlier load left there.
		if (landlordCombo.getSelectedId() == -1) {
			MessageDialogs.showReportError("A landlord must first be selected before generating this report");
			setBusy(true);
			return createDataModel();
		}

		// The new model replaces any earlier one; checkEmpty and the sorter are applied before it
		// is returned, so the table and a later createReport use the same sorted model.
		totalsModel = loadEntries();
		checkEmpty(totalsModel);
		totalsModel.setSorter(sorter);
		return totalsModel;
	}

	@Override
	public void prepare() {
		// Reloads the landlord list and restores the saved chart choice each time the report is
		// prepared.
		landlordCombo.loadItems();
		restoreGraphType();
		graphTypeKey();
	}

	@Override
	public void configureTable(JTable table) {
		// Fixed pixel widths for the seven columns; column 2 gets the most room at 250.
		setColumnWidth(table,0, 75);
		setColumnWidth(table,1, 75);
		setColumnWidth(table,2, 250);
		setColumnWidth(table,3, 100);
		setColumnWidth(table,4, 75);
		setColumnWidth(table,5, 75);
		setColumnWidth(table,6, 75);
	}

    @Override
    public TableModel getTotalsModel() {
        return totalsModel;
    }

	@Override
	public String[] getGraphTypes() {
		return new String[]{"None", "Pie Chart"};
	}

	@Override
	public String getDefaultGraphType() {
		return "Pie Chart";
	}

	@Override
	public BufferedImage createPieChart() {
		// Reads the entries field from the last load rather than the table model, so the chart
		// matches the landlord and range the table was loaded for.
		return ChartReports.renderCategoryPieByFlag(entries, false, false);
	}

	@Override
	protected String getTemplateName() {
		return "AccountingEntriesByCategoryForOneLandlord.xml";
	}
}
