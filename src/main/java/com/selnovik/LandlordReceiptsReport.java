/*
 * Defines the receipt list report for a single landlord: a landlord picker and a date range select
 * the rows, and the query result is wrapped in a sortable model for the screen table. createReport
 * turns that model plus the selected landlord's name and address into a JFreeReport. prepare
 * reloads the landlord list. createTableModel must succeed before createReport or getTotalsModel,
 * since sortedModel is only set there.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.receipt.ReceiptForOneLandlordTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class LandlordReceiptsReport extends ReportDefinition{
    private static Logger logger = LoggerFactory.getLogger(LandlordReceiptsReport.class);
    private SortableTableModel sortedModel;
    private SortedFilterComboBox landlordPicker;
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    public static final String TITLE = "List all receipts for one landlord";
    private static final ReceiptForOneLandlordTableModel templateModel = new ReceiptForOneLandlordTableModel(new String[][]{});
    /**
     * Currency column 3, so a totals row shows its sum in column 3 and "Total:" in column 2.
     */
    private TotalsCellRenderer cellRenderer = new TotalsCellRenderer(3);
	private ModelSortListener sortListener = new ModelSortListener();

    public LandlordReceiptsReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel parent, UiContext uiContext){
        super(actionListener, documentListener, parent, uiContext);
        StyledFormPanel builder = new StyledFormPanel(0);
        startDateField = new DatePickerField(uiContext);
        endDateField = new DatePickerField(uiContext);
        // Edits to either date reach the caller's document listener, and landlord changes reach
        // its action listener below, so the caller hears of every option change.
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        landlordPicker = new SortedFilterComboBox();
        landlordPicker.addActionListener(actionListener);
        builder.addLabeledField("Select Landlord", landlordPicker);
        builder.nextLine();
        builder.addLabeledComponent("Start date", startDateField);
        builder.addLabeledComponent("End date", endDateField);
        optionsPanel = builder.getBuilder().getPanel();
    }

    @Override
    public TableCellRenderer getCellRenderer(){
        return cellRenderer;
    }

    @Override
    public TableModel createDataModel(){
        return templateModel;
    }

    @Override
    public String getReportName(){
        return TITLE;
    }

    @Override
    public boolean isSortable(){
        return true;
    }

    @Override
    public JFreeReport createReport(){
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
        report.setQuery("default");

        // The landlord is read from the picker at print time, not stored when the table was built,
        // so the header follows the current selection.
        Landlord landlordEntity = landlordPicker.getSelectedEntry();
        report.setProperty("report.landlord.name", landlordEntity.getName());
        report.setProperty("report.landlord.address", landlordEntity.getAddress());
        // City and state are joined with a comma, e.g. "Springfield" and "IL" give "Springfield,
        // IL".
        report.setProperty("report.landlord.cityAndState", landlordEntity.getCity() + ", " + landlordEntity.getState());
        report.setProperty("report.landlord.country", landlordEntity.getCountry());
        report.setProperty("report.landlord.zip", landlordEntity.getZip());
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);

        return report;
    }

    @Override
    public TableModel createTableModel(){
        int landlordID = landlordPicker.getSelectedId();
		// A value of -1 means no landlord is chosen. The error path returns the shared empty
		// template model and leaves sortedModel as an earlier call set it.
		if (landlordID == -1)
		{
			MessageDialogs.showReportError("No landlord has been selected");
			setBusy(true);
			return templateModel;
		}
        DateRangeTableSource dataSource = ServiceLocator.getInjector().getInstance(DateRangeTableSource.class);
		GenericTableModel model = (GenericTableModel) dataSource.getReceiptsForLandlord(landlordID, startDateField.getDate(), endDateField.getDate());
		// The sort listener goes on the inner model, and the DocumentSortModel wrapper is what is
		// kept and returned.
		checkEmpty(model);
		model.addSortListener(sortListener);
		sortedModel = new DocumentSortModel(model);
        return sortedModel;
    }

	@Override
	public TableModel getTotalsModel()
	{
		return sortedModel;
	}

    @Override
    public void prepare(){
        landlordPicker.loadItems();
    }

    @Override
    public void configureTable(JTable newReportTable){
        // Four column widths, narrow except the 200-wide column 2.
        setColumnWidth(newReportTable, 0, 50);
        setColumnWidth(newReportTable, 1, 50);
        setColumnWidth(newReportTable, 2, 200);
        setColumnWidth(newReportTable, 3, 50);
    }

    @Override
    public JPanel getPanel2(){
        return optionsPanel;
    }

    @Override
    protected String getTemplateName() {
        return "ReceiptListForOneLandlord.xml";
    }

}
